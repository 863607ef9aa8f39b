/*
 * The test inserts registers, bills, payments and payment details through a Hibernate session's
 * JDBC connection, then runs RacunService's customer report queries. The list test expects only
 * bills inside the date window, each paired with its name and address details, and writes them to
 * an .xls file that it reads back with JExcel. The other two tests expect
 * DataRetrievalFailureException: one when a payment has two name details, the other from the sum
 * query.
 */
package hr.taltalix.pos.data.persistence;

import static org.junit.Assert.assertEquals;

import hr.taltalix.pos.data.RacunService;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.data.IzvjestajKupci;
import hr.taltalix.posmanager.data.IzvjestajPopisRacunaKupciExcel;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import jxl.Sheet;
import jxl.Workbook;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The customer report (Izvještaj po kupcima) from bills' payment details: the list report and its
 * .xls file; the sum report's SQL is Oracle's and fails on PostgreSQL.
 */
public class IzvjestajKupciTest {

    /**
     * Taken once when the class loads; the date windows are built from it.
     */
    private static final Date DANAS = new Date();

    /**
     * Statements run on the connection of the session that HibernateTemplate opens for the
     * sessionFactory bean, one executeUpdate each, in order.
     */
    private static void sql(final String... naredbe) throws Exception {
        new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory")).execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Connection conn = session.connection();
                Statement st = conn.createStatement();
                for (String naredba : naredbe) {
                    st.executeUpdate(naredba);
                }
                st.close();
                return null;
            }
        });
    }

    /**
     * Each bill gets a payment row with the same id, paid with IZK-Virman for the full total, plus
     * two detail rows with ids id and id + 1 for the customer name and address. Bill ids must
     * therefore be at least 2 apart.
     */
    private static void racun(long id, long kasa, int rbr, String total, int daniPrije, String kupac, String adresa) throws Exception {
        sql("insert into T_POS_RACUNI (id, id_kase, redni_broj_racuna, datum, total) values (" + id + ", " + kasa
                + ", " + rbr + ", current_date - " + daniPrije + ", " + total + ")",
            "insert into T_POS_NAPLATE_RACUNA (id, id_racuna, sredstvo_pla_naziv, iznos) values (" + id + ", " + id
                + ", 'IZK-Virman', " + total + ")",
            "insert into T_POS_DETALJI_NAPLATE (id, id_naplate_racuna, naziv, vrijednost) values (" + id + ", " + id
                + ", 'KupacNaziv', '" + kupac + "')",
            "insert into T_POS_DETALJI_NAPLATE (id, id_naplate_racuna, naziv, vrijednost) values (" + (id + 1) + ", " + id
                + ", 'KupacAdresa', '" + adresa + "')");
    }

    @Test
    public void popisRacunaPoKupcimaIdeUXls() throws Exception {
        sql("insert into M_POS_KASE (id, sifra, naziv) values (7700001, 'IZK1', 'Kasa IZK')");
        racun(7700011, 7700001, 1, "100.00", 0, "Kupac B", "Ilica 8");
        racun(7700021, 7700001, 2, "50.50", 0, "Kupac A", "Vukovarska 9");
        // Bill 3 is dated 40 days back, outside the one-day window, so only bills 1 and 2 are
        // expected.
        racun(7700031, 7700001, 3, "999.00", 40, "Kupac A", "Vukovarska 9");
        RacunService racunService = PosmanagerContext.bean("racunService");

        // The window runs from 24 hours before DANAS up to DANAS.
        LinkedList<IzvjestajKupci> popis = racunService.findRacuniZaKupca("IZK-Virman", "KupacNaziv", "KupacAdresa",
                new Date(DANAS.getTime() - 24L * 3600 * 1000), DANAS);
        assertEquals(2, popis.size());
        // Kupac A's bill 2 comes first, though bill 1 was inserted first, and its total is read
        // back as 50.50.
        assertEquals("Kupac A", popis.get(0).getDetalj1());
        assertEquals(new BigDecimal("50.50"), popis.get(0).getTotal());
        // The second row carries IZK1, the register of both bills.
        assertEquals("IZK1", popis.get(1).getSifra());

        File xls = File.createTempFile("popis", ".xls");
        IzvjestajPopisRacunaKupciExcel izvjestaj = new IzvjestajPopisRacunaKupciExcel();
        izvjestaj.setOutputFile(xls.getPath());
        izvjestaj.setResults(popis);
        // Headings: the payment type name, then customer name, address, bill number, total, code
        // and register.
        izvjestaj.setColumnNames(new LinkedList<String>(Arrays.asList("IZK-Virman", "Naziv kupca", "Adresa kupca",
                "Rbr. računa", "Ukupno", "Šifra", "Kasa")));
        izvjestaj.write();
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Rows 2 and 3 hold the two bills, so two rows come before the data.
        assertEquals(4, sheet.getRows());
        assertEquals("Kupac A", sheet.getCell(0, 2).getContents());
        assertEquals("Kasa IZK", sheet.getCell(5, 3).getContents());
        xls.delete();
    }

    @Test(expected = DataRetrievalFailureException.class)
    public void popisRacunaSDvaNazivaKupcaJavljaPogresku() throws Exception {
        // One payment with two KupacNaziv details; the list query is expected to throw rather than
        // return rows.
        sql("insert into M_POS_KASE (id, sifra, naziv) values (7700003, 'IZK3', 'Kasa IZK 3')",
            "insert into T_POS_RACUNI (id, id_kase, redni_broj_racuna, datum, total) values (7700041, 7700003, 1,"
                + " current_date, 10.00)",
            "insert into T_POS_NAPLATE_RACUNA (id, id_racuna, sredstvo_pla_naziv, iznos) values (7700041, 7700041,"
                + " 'IZK-Cek', 10.00)",
            "insert into T_POS_DETALJI_NAPLATE (id, id_naplate_racuna, naziv, vrijednost) values (7700041, 7700041,"
                + " 'KupacNaziv', 'Kupac C'), (7700042, 7700041, 'KupacNaziv', 'Kupac D')");
        RacunService racunService = PosmanagerContext.bean("racunService");
        racunService.findRacuniZaKupca("IZK-Cek", "KupacNaziv", "KupacAdresa", DANAS, DANAS);
    }

    @Test(expected = DataRetrievalFailureException.class)
    public void sumaRacunaNaPostgresuJavljaPogresku() throws Exception {
        RacunService racunService = PosmanagerContext.bean("racunService");
        // No data is inserted first; the call is expected to throw DataRetrievalFailureException
        // whatever rows exist.
        racunService.findSumaRacunaZaKupca("IZK-Virman", "KupacNaziv", "KupacAdresa", DANAS, DANAS);
    }
}
