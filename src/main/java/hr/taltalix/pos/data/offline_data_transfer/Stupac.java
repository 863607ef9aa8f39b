package hr.taltalix.pos.data.offline_data_transfer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Labela stupca rezultata upita (velika i mala slova se ne razlikuju) iz kojeg OracleUtils.fetchData
 * puni polje. Polje bez ove oznake čiji tip ima označena polja puni se iz istog retka.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Stupac {
    String value();
}
