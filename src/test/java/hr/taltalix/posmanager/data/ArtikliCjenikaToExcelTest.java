/*
 * Saves a register with one active and one inactive price list and two articles on the active one,
 * reads them back through the program's services, writes the active list's articles with
 * ArtikliCjenikaToExcel and checks the sheet. The setup goes straight through a HibernateTemplate
 * on the context's session factory, while the reading goes through the services.
 */
package hr.taltalix.posmanager.data;

import static org.junit.Assert.assertEquals;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.posmanager.PosmanagerContext;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Artikli cjenika: the register's active price lists and the articles of one of them, as the
 * services give them, written to an .xls file and read back.
 */
public class ArtikliCjenikaToExcelTest {

    @Test
    public void aktivniCjenikSeIzvoziSaCijenama() throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra("ACX1");
        kasa.setNaziv("Kasa ACX1");
        kasa.setAktivno(Boolean.TRUE);
        // Saving assigns the register id that the price lists and articles below are tied to
        // through setKasaId.
        PosmanagerContext.<KasaService>bean("kasaDataService").save(kasa);
        HibernateTemplate t = new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory"));
        Cjenik osnovni = cjenik(t, kasa, "C1", true);
        cjenik(t, kasa, "C9", false);
        artikal(t, kasa, osnovni, "1001", "Espresso", "1.60");
        artikal(t, kasa, osnovni, "3002", "Torta", "1234.50");

        Collection<Cjenik> cjenici = PosmanagerContext.<CjenikService>bean("cjenikService").findAktivniByKasa(kasa);
        // C9 is saved inactive, so C1 is the only one counted.
        assertEquals(1, cjenici.size());
        List<ArtikalCjenika> artikli = new ArrayList<ArtikalCjenika>();
        // Keeps only the rows whose price list id is C1's, which gives the two articles added
        // above.
        for (ArtikalCjenika ac : PosmanagerContext.<ArtikalService>bean("artikalService").findArtikliCjenika(kasa)) {
            if (osnovni.getId().equals(ac.getCjenikId())) {
                artikli.add(ac);
            }
        }
        File file = File.createTempFile("artikliCjenika", ".xls");
        ExportToExcel izvoz = new ArtikliCjenikaToExcel();
        izvoz.setOutputFile(file.getPath());
        izvoz.setResults(artikli);
        // The first name becomes the sheet title at column 1 of row 0, and the rest are headers on
        // row 1 starting at column 0, which puts Cijena in column 2.
        izvoz.setColumnNames(new LinkedList<String>(List.of("C1 - Osnovni", "Šifra", "Naziv", "Cijena")));
        izvoz.write();

        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals("C1 - Osnovni", sheet.getCell(1, 0).getContents());
        assertEquals("Cijena", sheet.getCell(2, 1).getContents());
        // Four rows: title, headers and one row per article, with the prices in column 2 as number
        // cells.
        assertEquals(4, sheet.getRows());
        double ukupno = 0;
        for (int r = 2; r < 4; r++) {
            ukupno += ((NumberCell) sheet.getCell(2, r)).getValue();
        }
        // Summing both prices, 1.60 + 1234.50 = 1236.10, checks the values without depending on
        // row order.
        assertEquals(1236.10, ukupno, 0.001);
        file.delete();
    }

    private static Cjenik cjenik(HibernateTemplate t, Kasa kasa, String sifra, boolean aktivno) {
        Cjenik cjenik = new Cjenik();
        cjenik.setKasaId(kasa.getId());
        cjenik.setSifra(sifra);
        cjenik.setNaziv("Cjenik " + sifra);
        cjenik.setAktivno(aktivno);
        // t.save assigns the id that artikal later reads through cjenik.getId() for the price
        // entry.
        t.save(cjenik);
        return cjenik;
    }

    private static void artikal(HibernateTemplate t, Kasa kasa, Cjenik cjenik, String sifra, String naziv, String cijena) {
        Artikal artikal = new Artikal();
        artikal.setKasaId(kasa.getId());
        artikal.setSifra(sifra);
        artikal.setNaziv(naziv);
        t.save(artikal);
        // The article is saved first, then a price entry linking it to the given list with the
        // price parsed from text, so "1234.50" keeps its two decimals.
        ArtikalCjenika ac = new ArtikalCjenika();
        ac.setCjenikId(cjenik.getId());
        ac.setArtikal(artikal);
        ac.setCijena(new BigDecimal(cijena));
        ac.setAktivno(true);
        t.save(ac);
    }
}
