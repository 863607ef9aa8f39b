/*
 * Stands in for JSX.ObjIn of the JSX library (Java Serialization to XML), which no registry
 * serves. Reads back, one per readObject, the java.beans.XMLEncoder documents that JSX.ObjOut
 * wrote to the stream.
 */
package JSX;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class ObjIn {

	private static final String DOCUMENT_START = "<?xml";

	private final Reader reader;
	private String text;
	private int position;

	public ObjIn(Reader reader) {
		this.reader = reader;
	}

	/**
	 * @return the next object of the stream
	 * @throws IOException if the stream can not be read or holds no further object
	 * @throws ClassNotFoundException if the document names a class that is not present
	 */
	public Object readObject() throws IOException, ClassNotFoundException {
		if (text == null) {
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[8192];
			for (int n; (n = reader.read(buffer)) != -1;) {
				sb.append(buffer, 0, n);
			}
			text = sb.toString();
			position = text.indexOf(DOCUMENT_START);
		}
		if (position < 0) {
			throw new IOException("No further object in the stream");
		}
		int next = text.indexOf(DOCUMENT_START, position + DOCUMENT_START.length());
		String document = next < 0 ? text.substring(position) : text.substring(position, next);
		position = next;
		final Exception[] failure = new Exception[1];
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)),
				null, e -> failure[0] = failure[0] == null || e instanceof ClassNotFoundException ? e : failure[0]);
		Object o;
		try {
			o = decoder.readObject();
		} catch (ArrayIndexOutOfBoundsException e) {
			failure[0] = failure[0] == null ? e : failure[0];
			o = null;
		} finally {
			decoder.close();
		}
		if (failure[0] instanceof ClassNotFoundException) {
			throw (ClassNotFoundException) failure[0];
		}
		if (failure[0] != null) {
			throw new IOException("Invalid object document: " + failure[0], failure[0]);
		}
		return o;
	}
}
