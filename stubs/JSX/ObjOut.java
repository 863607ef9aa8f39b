/*
 * Stands in for JSX.ObjOut of the JSX library (Java Serialization to XML), which no registry
 * serves. Each writeObject writes one object graph as a complete java.beans.XMLEncoder document
 * and flushes the writer; JSX.ObjIn reads the documents back in the same order. Objects must be
 * JavaBeans (public no-argument constructor, getters and setters), as the program's entities are.
 */
package JSX;

import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ObjOut {

	/**
	 * Collections of other libraries (e.g. Hibernate's persistent sets) and java.util collections
	 * without a public constructor (unmodifiable, empty, ...) are written as plain HashSet or
	 * ArrayList, so that reading them back needs no session.
	 */
	private static final PersistenceDelegate PLAIN_COLLECTION = new PersistenceDelegate() {
		@Override
		protected boolean mutatesTo(Object old, Object created) {
			return created != null && created.getClass() == plainType(old);
		}

		@Override
		protected void initialize(Class<?> type, Object old, Object created, Encoder out) {
			// the elements are already given to the constructor
		}

		@Override
		protected Expression instantiate(Object old, Encoder out) {
			return new Expression(old, plainType(old), "new", new Object[] { new ArrayList<Object>((Collection<?>) old) });
		}

		private Class<?> plainType(Object old) {
			return old instanceof Set ? HashSet.class : ArrayList.class;
		}
	};

	/** BigDecimal has no bean constructor: it is written through new BigDecimal(String). */
	private static final PersistenceDelegate BIG_DECIMAL = new PersistenceDelegate() {
		@Override
		protected boolean mutatesTo(Object old, Object created) {
			return old.equals(created);
		}

		@Override
		protected Expression instantiate(Object old, Encoder out) {
			return new Expression(old, BigDecimal.class, "new", new Object[] { old.toString() });
		}
	};

	private final Writer writer;

	private static boolean isPlainJavaType(Class<?> type) {
		if (!type.getName().startsWith("java.") || !Modifier.isPublic(type.getModifiers())) {
			return false;
		}
		try {
			type.getConstructor();
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public ObjOut(Writer writer) {
		this.writer = writer;
	}

	/**
	 * Writes the object graph and flushes the writer.
	 */
	public void writeObject(Object o) throws IOException {
		final Exception[] failure = new Exception[1];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(bytes, "UTF-8", true, 0) {
			@Override
			public PersistenceDelegate getPersistenceDelegate(Class<?> type) {
				if (type == BigDecimal.class) {
					return BIG_DECIMAL;
				}
				if (type != null && Collection.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
						&& !isPlainJavaType(type)) {
					return PLAIN_COLLECTION;
				}
				return super.getPersistenceDelegate(type);
			}
		};
		encoder.setExceptionListener(e -> {
			if (failure[0] == null) {
				failure[0] = e;
			}
		});
		encoder.writeObject(o);
		encoder.close();
		if (failure[0] != null) {
			throw new IOException(failure[0].toString(), failure[0]);
		}
		writer.write(bytes.toString(StandardCharsets.UTF_8));
		writer.flush();
	}

	/**
	 * Flushes and closes the writer.
	 */
	public void close() throws IOException {
		writer.close();
	}
}
