package hr.taltalix.pos.model;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Punjenje objekata iz JDBC rezultata i postavljanje parametara upita.
 * Polje označeno s {@link Stupac} puni se iz stupca čija se labela, bez obzira na velika i mala
 * slova, podudara s oznakom; polje bez oznake čiji tip ima označena polja puni se novim objektom
 * iz istog retka. Oznake bez stupca u rezultatu se preskaču.
 */
public final class OracleUtils {

    /** Oznaka da se vrijednost ne može pretvoriti u tip polja. */
    private static final Object NO_VALUE = new Object();

    /** Privatni konstruktor. */
    private OracleUtils() { }

    /**
     * Puni novi objekt zadane klase iz trenutnog retka rezultata.
     * @param rs rezultat postavljen na redak
     * @param clazz klasa objekta (s konstruktorom bez argumenata)
     * @return napunjeni objekt
     * @throws SQLException greška čitanja ili stvaranja objekta
     */
    public static <T> T fetchData(final ResultSet rs, final Class<T> clazz) throws SQLException {
        final ResultSetMetaData metaData = rs.getMetaData();
        final Map<String, Integer> stupci = new HashMap<String, Integer>();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            stupci.put(metaData.getColumnLabel(i).toLowerCase(), i);
        }
        try {
            return fill(rs, clazz, stupci);
        } catch (final ReflectiveOperationException e) {
            throw new SQLException("Nije moguće napuniti objekt " + clazz.getName(), e);
        }
    }

    private static <T> T fill(final ResultSet rs, final Class<T> clazz, final Map<String, Integer> stupci)
            throws SQLException, ReflectiveOperationException {
        final Constructor<T> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        final T object = constructor.newInstance();
        for (final Field field : fields(clazz)) {
            final Stupac stupac = field.getAnnotation(Stupac.class);
            Object value = NO_VALUE;
            if (null != stupac) {
                final Integer index = stupci.get(stupac.value().toLowerCase());
                if (null != index) {
                    value = convert(rs.getObject(index), field.getType());
                }
            } else if (field.getType() != clazz && hasStupci(field.getType())) {
                value = fill(rs, field.getType(), stupci);
            }
            if (value != NO_VALUE) {
                field.setAccessible(true);
                field.set(object, value);
            }
        }
        return object;
    }

    private static List<Field> fields(final Class<?> clazz) {
        final List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; null != c && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        return fields;
    }

    private static boolean hasStupci(final Class<?> type) {
        for (final Field field : fields(type)) {
            if (field.isAnnotationPresent(Stupac.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puni po jedan objekt zadane klase za svaki preostali redak rezultata.
     * @param rs rezultat
     * @param clazz klasa objekata
     * @return lista objekata redom redaka
     * @throws SQLException greška čitanja ili stvaranja objekta
     */
    public static <T> List<T> populateListData(final ResultSet rs, final Class<T> clazz) throws SQLException {
        final List<T> list = new ArrayList<T>();
        while (rs.next()) {
            list.add(fetchData(rs, clazz));
        }
        return list;
    }

    /**
     * Postavlja parametar upita; null se postavlja kao NULL zadanog tipa.
     * @param ps upit
     * @param index redni broj parametra (od 1)
     * @param value vrijednost
     * @param sqlType tip iz java.sql.Types
     * @throws SQLException greška postavljanja
     */
    public static void setObjectToPreparedStatement(final PreparedStatement ps, final int index,
            final Object value, final int sqlType) throws SQLException {
        if (null == value) {
            ps.setNull(index, sqlType);
        } else {
            ps.setObject(index, value, sqlType);
        }
    }

    /**
     * Pretvara vrijednost stupca u tip polja: brojeve među tipovima Long, Integer, BigDecimal i
     * String, zastavice 'Y'/'N' (i 1/0) u Boolean.
     */
    private static Object convert(final Object value, final Class<?> type) {
        if (null == value || type.isInstance(value)) {
            return value;
        }
        if (type == Boolean.class) {
            return "Y".equalsIgnoreCase(value.toString().trim()) || "1".equals(value.toString().trim());
        } else if (type == String.class) {
            return value.toString();
        } else if (value instanceof Number || value instanceof String) {
            final BigDecimal n = new BigDecimal(value.toString().trim());
            if (type == Long.class) {
                return n.longValue();
            } else if (type == Integer.class) {
                return n.intValue();
            } else if (type == BigDecimal.class) {
                return n;
            }
        }
        return NO_VALUE;
    }
}
