/*
 * Loads one till's master data from an Oracle database over JDBC and assembles it into a single
 * object graph. doProcessorStuff opens one connection, and getKasa(Connection) reads the till
 * header row by its code. It then fills each child set through a reader method, and some readers
 * run further queries for every row they read (layouts, menu layers, price lists, users). Every
 * reader follows the same pattern: build the SQL, bind the till id or a parent key through
 * OracleUtils, map each row with OracleUtils.fetchData and collect the results into a HashSet.
 * Receipt readers (items, payments, payment details) and the log builder and writer share the same
 * connection style, and the log builder also reads the datum field.
 */
package hr.taltalix.posmanager.model.impl;

import com.google.gson.Gson;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Log;
import hr.taltalix.pos.data.LogData;
import hr.taltalix.pos.data.LogType;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.maticni.ArtikalCjenika;
import hr.taltalix.pos.data.maticni.ChronJob;
import hr.taltalix.pos.data.maticni.Cjenik;
import hr.taltalix.pos.data.maticni.CjenikVrsteNaplate;
import hr.taltalix.pos.data.maticni.KomponentaStola;
import hr.taltalix.pos.data.maticni.Korisnik;
import hr.taltalix.pos.data.maticni.Kupac;
import hr.taltalix.pos.data.maticni.LayoutStola;
import hr.taltalix.pos.data.maticni.MenuArtikal;
import hr.taltalix.pos.data.maticni.MenuFunkcija;
import hr.taltalix.pos.data.maticni.MenuSloj;
import hr.taltalix.pos.data.maticni.ParametarKase;
import hr.taltalix.pos.data.maticni.PoreznaIsporuka;
import hr.taltalix.pos.data.maticni.PoreznaIsporukaDogadjaja;
import hr.taltalix.pos.data.maticni.Slijed;
import hr.taltalix.pos.data.maticni.VrstaNaplate;
import hr.taltalix.pos.data.maticni.VrstaNaplateSlika;
import hr.taltalix.pos.data.offline_data_transfer.OfflineDetaljNaplate;
import hr.taltalix.pos.data.offline_data_transfer.OfflineNaplata;
import hr.taltalix.pos.data.offline_data_transfer.OfflineRacun;
import hr.taltalix.pos.data.offline_data_transfer.OfflineStavka;
import hr.taltalix.pos.model.OracleUtils;
import hr.taltalix.pos.model.PosPrometImportProcessor;
import hr.taltalix.pos.model.impl.AbstractPrometniPodaciImportProcessorImpl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.binding.convert.ConversionService;

/**
 * Reads the master data of one Kasa from an Oracle database over JDBC and builds a
 * hr.taltalix.pos.data.maticni.Kasa with all its related sets. setUrl, setUsername, setPassword and
 * setKasa must be called before doProcessorStuff.
 */
public class MaticniPodaciOfflineImportProcessorImpl
		extends
			AbstractPrometniPodaciImportProcessorImpl
		implements
			PosPrometImportProcessor {

	/**
	 * Set by setKasa; its sifra selects the header row and its id filters every child query, so it
	 * must be set before doProcessorStuff runs.
	 */
	private Kasa		kasa;
	/**
	 * Read only by createLog, which formats it as the name of the log entry.
	 */
	private Date		datum;

	/**
	 * Passed unchanged to DriverManager.getConnection together with url and password.
	 */
	private String		username;
	private String		password;
	private String		url;

	/** The master data read by doProcessorStuff; null before it has run. */
	private hr.taltalix.pos.data.maticni.Kasa maticnaKasa;

	@Override
	public void setKasa(Kasa kasa) throws ProcessorException {
		this.kasa = kasa;
	}

	@Override
	public void setDatum(Date datum) throws ProcessorException {
		this.datum = datum;
	}

	/**
	 * The argument is ignored and nothing in this class reads a RacunService.
	 */
	public void setSourceRacunService(RacunService racunService) {

	}

	/**
	 * The argument is ignored and nothing in this class reads a ConversionService.
	 */
	public void setConversionService(ConversionService conversionService) {

	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Opens one connection and loads the whole master-data graph over it, then closes the
	 * connection. Afterwards getKasa() returns the result, or null when no row matched.
	 */
	public void doProcessorStuff() throws ProcessorException {
		List<LinkedList<OfflineRacun>> racuni = new LinkedList<>();

		// Try-with-resources closes the connection even when a query fails. Every nested reader
		// uses this same connection, so all of them must finish before the block ends.
		try (Connection connection = DriverManager.getConnection(url,
				username, password)) {

			// Null when no till row matches the code, or when the required joins find no partner
			// row.
			maticnaKasa = getKasa(connection);

		}
		catch (SQLException | ProcessorException e) {

			// SQLException and ProcessorException are both rewrapped, so callers see a single
			// exception type with the original exception as its cause.
			throw new ProcessorException(e);
		}

	}

	/**
	 * The master data that doProcessorStuff read, as PosOfflineMaticniTransferProcessor hands on
	 * its own.
	 */
	public hr.taltalix.pos.data.maticni.Kasa getKasa() {
		return maticnaKasa;
	}

	/**
	 * Runs the header query keyed by kasa.getSifra(), maps the first row to a Kasa, and then
	 * attaches twelve child sets, each read by its own method. The child queries are keyed by
	 * kasa.getId(), so the till's id and code must describe the same row. The statement is closed
	 * on both return paths, and closing it also closes its ResultSet, as JDBC specifies.
	 */
	private hr.taltalix.pos.data.maticni.Kasa getKasa(Connection connection)
			throws SQLException {

		// The quoted aliases fix the column labels that fetchData receives. Quoting also keeps
		// Oracle from upper-casing them, so a label keeps exactly the case written here.
		StringBuilder sb = new StringBuilder();
		sb.append("select k.SIFRA as \"SIFRA\", ");
		sb.append("k.NAZIV as \"NAZIV\", ");
		sb.append("k.GODINA as \"GODINA\", ");
		sb.append("k.DATUM as \"DATUM\", ");
		sb.append("k.DEFAULT_SMJESTAJNI_OBJEKT as \"DEFAULT_SO\", ");
		sb.append("k.DEFAULT_CJENIK as \"DEFAULT_CJENIK\", ");
		sb.append("k.JEDAN_CJENIK_PO_RACUNU as \"JEDAN_CJENIK_PO_RACUNU\", ");
		sb.append("k.DEFAULT_VRSTA_NAPLATE as \"DEFAULT_VP\", ");
		sb.append("k.PRIJENOS_OTVORENIH as \"PRIJENOS_OTVORENIH\", ");
		sb.append("k.PRIKAZ_OSNOVICE_NA_RACUNU as \"PRIKAZ_OSNOVICE\", ");
		sb.append("k.ISPIS_GRUPE_STAVAKA as \"ISPIS_GRUPE_STAVAKA\", ");
		sb.append("k.UNOS_STORNO_NAPOMENE as \"OBAVEZAN_UNOS_STORNO_NAPOMENE\", ");
		sb.append("k.RAD_OTVORENIM_RACUNIMA as \"RAD_S_OTVORENIM_RACUNIMA\", ");
		sb.append("k.VISE_KORISNIKA_PO_STOLU as \"VISE_KORISNIKA_PO_STOLU\", ");
		sb.append("k.TECAJ as \"TECAJ\", ");
		sb.append("k.KOREKCIJA_TECAJA as \"KOREKCIJA_TECAJA\", ");
		sb.append("k.VALUTA as \"VALUTA\", ");
		sb.append("k.PRIKAZ_PROTUVRIJEDNOSTI as \"PRIKAZ_PROTUVRIJEDNOSTI\", ");
		sb.append("k.MAX_BROJ_ISPISA_RACUNA as \"MAXBROJISPISARACUNA\", ");
		sb.append("k.IZVOZ_PRI_ZATVARANJU as \"IZVOZ_PRIZATVARANJU\", ");
		sb.append("k.PRIJAVA_PRI_NAPLATI as \"PRIJAVA_PRINAPLATI\", ");
		sb.append("k.NARUDZBE_UZ_IZLAZ as \"AUTOMATSKE_NARUDZBE\", ");
		// Next order and receipt numbers come from the counter tables. Because those joins are
		// outer joins, a till with no counter row gets null here instead of losing its row.
		sb.append("nb.NEXT_VALUE as \"SLIJEDECI_BROJ_NARUDZBE\", ");
		sb.append("rb.NEXT_VALUE as \"SLIJEDECI_BROJ_RACUNA\", ");
		sb.append("k.GAS_ID as \"GAS_ID\", ");
		sb.append("k.NAPLATA_NA_DAN_ODLASKA as \"NAPLATA_NA_DAN_ODLASKA\", ");
		sb.append("k.OIB as \"OIB_OBVEZNIKA\", ");
		sb.append("k.FISK_SUSTAV as \"OZNAKA_FISKALNOG_SUSTAVA\", ");
		sb.append("K.POSL_POSTOR as \"OZNAKA_POSLOVNOG_PROSTORA\", ");
		sb.append("K.U_SUSTAVU_PDV as \"U_SUSTAVU_PDV\", ");
		sb.append("K.FISKALIZACIJA as \"FISKALIZACIJA_ENABLED\", ");
		sb.append("K.OFLINE as \"OFLINE\", ");
		sb.append("K.LOY_SUSTAV as \"LOYALTY_SUSTAV_ENABLED\", ");
		sb.append("K.CENTRALNI_KONOBARI as \"CENTRALNI_KONOBARI\", ");
		sb.append("M.VALUE as \"VERZIJA_BAZE\", ");
		sb.append("k.VISE_NAPLATA as \"VISE_NAPLATA\", ");
		sb.append("k.DEFAULT_OJ as \"DEFAULT_OJ\", ");
		sb.append("k.DOMACA_VALUTA as \"DOMACA_VALUTA\", ");
		sb.append("k.OBAVEZAN_UNOS_BROJA_GOSTIJU as \"OBAVEZAN_UNOS_BROJA_GOSTIJU\", ");
		sb.append("k.OBAVEZAN_UNOS_BROJA_STOLA as \"OBAVEZAN_UNOS_BROJA_STOLA\", ");
		sb.append("k.PRIKAZ_BROJA_GOSTIJU as \"PRIKAZ_BROJA_GOSTIJU\", ");
		sb.append("mp.RACUN_FOOTER as \"RACUN_FOOTER\", ");
		sb.append("mp.RACUN_HEADER as \"RACUN_HEADER\", ");

		// Group columns come through an outer join, so a till without a group still returns a row,
		// with null GRUPA_SIFRA and GRUPA_NAZIV.
		sb.append("kg.SIFRA as \"GRUPA_SIFRA\", ");
		sb.append("kg.NAZIV as \"GRUPA_NAZIV\" ");

		sb.append("from M_POS_KASE k, ");
		sb.append("T_POS_NARUDZBE_BROJAC nb, ");
		sb.append("T_POS_RACUNI_BROJAC rb, ");
		sb.append("M_POS_PARAMETAR m, ");
		sb.append("M_POS_PRINT_PARAMETRI mp, ");
		sb.append("M_POS_GRUPE_KASA kg ");

		sb.append("where ");
		// (+) is Oracle's outer-join marker: it keeps the row from k even when the marked side has
		// no match.
		sb.append("k.id = rb.ID_KASE(+) ");
		sb.append("and k.id = nb.ID_KASE(+) ");
		// This is an inner join, so a till without a M_POS_PRINT_PARAMETRI row produces no result
		// and getKasa returns null.
		sb.append("and mp.ID_KASE = k.id ");
		sb.append("and kg.\"ID\"(+) = k.ID_GRUPE_KASA ");
		// M_POS_PARAMETAR is restricted only by its key and is not joined to k. Every 'version'
		// row therefore pairs with the till, and with none the query returns nothing.
		sb.append("AND m.KEY = 'version' ");
		// The single bind parameter is the till code, bound as VARCHAR, not the numeric id used by
		// the child queries.
		sb.append("and k.SIFRA = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getSifra(),
				Types.VARCHAR);
		ResultSet rs = ps.executeQuery();

		// Only the first row is read; any further rows from the join are ignored.
		if (rs.next()) {

			hr.taltalix.pos.data.maticni.Kasa newKasa = OracleUtils.fetchData(rs,
					hr.taltalix.pos.data.maticni.Kasa.class);

			// Each setter triggers one or more queries. For example, a price list with two entries
			// costs 1 + 2×2 queries inside getCjenici alone.
			newKasa.setKorisnici(getKorisnici(connection));
			newKasa.setCjenik(getCjenici(connection));
			newKasa.setVrstaNaplateSlika(getVrsteNaplateSlike(connection));
			newKasa.setMenuSlojevi(getMenuSlojevi(connection));
			newKasa.setLayoutStola(getLayoutoviStola(connection));
			newKasa.setParametarKase(getParametriKase(connection));
			newKasa.setVrstaNaplate(getVrsteNaplate(connection));
			newKasa.setSlijedovi(getSlijedovi(connection));
			newKasa.setPorezneIsporukeDogadjaja(
					getPorezneIsporukeDogadjaja(connection));
			newKasa.setChronJob(getChronJobs(connection));
			newKasa.setPoreznaIsporuka(getPorezneIsporuke(connection));
			newKasa.setKupac(getKupci(connection));

			ps.close();
			return newKasa;
		}

		ps.close();
		return null;
	}

	/**
	 * Reads the names of the sequences that belong to the till id.
	 */
	private Set<Slijed> getSlijedovi(Connection connection)
			throws SQLException {

		Set<Slijed> slijedovi = new HashSet<>();
		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append("NAZIV as \"NAZIV\" ");
		sb.append("from M_POS_SLIJEDOVI where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			Slijed slijed = OracleUtils.fetchData(rs, Slijed.class);
			slijedovi.add(slijed);
		}

		ps.close();
		return slijedovi;
	}

	/**
	 * Unlike the other readers, this query has no ID_KASE condition, so every customer in
	 * M_POS_KUPCI is returned for every till.
	 */
	private Set<Kupac> getKupci(Connection connection) throws SQLException {

		Set<Kupac> kupci = new HashSet<>();
		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append("SIFRA as \"SIFRA\", ");
		sb.append("NAZIV as \"NAZIV\", ");
		sb.append("OIB as \"OIB\", ");
		sb.append("ADRESA as \"ADRESA\", ");
		sb.append("POSTANSKI_BROJ as \"POSTANSKI_BROJ\", ");
		sb.append("GRAD as \"GRAD\" ");
		sb.append("from M_POS_KUPCI");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			Kupac kupac = OracleUtils.fetchData(rs, Kupac.class);
			kupci.add(kupac);
		}

		ps.close();
		return kupci;
	}

	/**
	 * The PI_ prefixes match the labels used for the same table in getPorezneIsporukeDogadjaja and
	 * getArtikliCjenika, where M_POS_POREZNA_ISPORUKA sits beside other tables with columns of the
	 * same name.
	 */
	private Set<PoreznaIsporuka> getPorezneIsporuke(Connection connection)
			throws SQLException {

		Set<PoreznaIsporuka> porezneIsporuke = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("SIFRA as \"PI_SIFRA\", ");
		sb.append("SZMP_SIFRA as \"PI_SZMP_SIFRA\", ");
		sb.append("NAZIV as \"PI_NAZIV\", ");
		sb.append("STOPA as \"PI_STOPA\", ");
		sb.append("GAS_ID as \"PI_GAS_ID\", ");
		sb.append("AKTIVNO as \"PI_AKTIVNO\" ");
		sb.append("from M_POS_POREZNA_ISPORUKA where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			PoreznaIsporuka poreznaIsporuke = OracleUtils.fetchData(rs,
					PoreznaIsporuka.class);
			porezneIsporuke.add(poreznaIsporuke);
		}

		ps.close();
		return porezneIsporuke;
	}

	/**
	 * Reads the till's scheduled jobs. Each job carries its timing fields (VRIJEME, period,
	 * TIP_PONAVLJANJA, DANI_PONAVLJANJA, VRIJEME_ZAVRSAVA) as stored.
	 */
	private Set<ChronJob> getChronJobs(Connection connection)
			throws SQLException {

		Set<ChronJob> chronJobs = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("ID as \"ID\", ");
		sb.append("NAZIV as \"NAZIV\", ");
		sb.append("VRIJEME as \"VRIJEME\", ");
		// The quoted lower-case alias keeps the label as "period", not PERIOD.
		sb.append("period as \"period\", ");
		sb.append("CONSUMES as \"CONSUMES\", ");
		sb.append("AKTIVNO as \"AKTIVNO\", ");
		sb.append("SIFRA as \"SIFRA\", ");
		sb.append("TIP_PONAVLJANJA as \"TIP_PONAVLJANJA\", ");
		sb.append("PARAMETAR as \"PARAMETAR\", ");
		sb.append("DANI_PONAVLJANJA as \"DANI_PONAVLJANJA\", ");
		sb.append("VRIJEME_ZAVRSAVA as \"VRIJEME_ZAVRSAVA\" ");
		// The newline only separates tokens; it acts like a space in the SQL.
		sb.append("from M_POS_CHRON_JOB\n");
		sb.append("where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			ChronJob chronJob = OracleUtils.fetchData(rs, ChronJob.class);
			chronJobs.add(chronJob);
		}

		ps.close();
		return chronJobs;
	}

	/**
	 * Joins the link table m_pos_pid to the tax event and to the final tax delivery. The till
	 * filter sits on the final delivery, so a link appears only when that delivery belongs to this
	 * till.
	 */
	private Set<PoreznaIsporukaDogadjaja> getPorezneIsporukeDogadjaja(
			Connection connection) throws SQLException {

		Set<PoreznaIsporukaDogadjaja> porezneIsporukeDogadjaja = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		// The starting delivery is returned as a raw id, while the final delivery is expanded into
		// its PI_ columns.
		sb.append("pid.POCETNA_ISPORUKA_ID as \"PID_POCETNA_ISPORUKA_ID\", ");
		sb.append("pid.AKTIVNO as \"PID_AKTIVNO\", ");
		sb.append("pd.SIFRA as \"PD_SIFRA\", ");
		sb.append("pd.NAZIV as \"PD_NAZIV\", ");
		sb.append("pd.GAS_ID as \"PD_GAS_ID\", ");
		sb.append("pd.AKTIVNO as \"PD_AKTIVNO\", ");
		sb.append("pd.OPIS as \"PD_OPIS\", ");
		sb.append("pi.SIFRA as \"PI_SIFRA\", ");
		sb.append("pi.SZMP_SIFRA as \"PI_SZMP_SIFRA\", ");
		sb.append("pi.NAZIV as \"PI_NAZIV\", ");
		sb.append("pi.STOPA as \"PI_STOPA\", ");
		sb.append("pi.GAS_ID as \"PI_GAS_ID\", ");
		sb.append("pi.AKTIVNO as \"PI_AKTIVNO\" ");

		sb.append("from ");
		sb.append("M_POS_POREZNA_ISPORUKA pi, ");
		sb.append("M_POS_POREZNI_DOGADJAJ pd, ");
		sb.append("m_pos_pid pid ");

		sb.append("where pid.POREZNI_DOGADJAJ_ID = pd.\"ID\" ");
		sb.append("and pid.ZAVRSNA_ISPORUKA_ID = pi.\"ID\" ");
		sb.append("and pi.ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			PoreznaIsporukaDogadjaja poreznaIsporukaDogadjaja = OracleUtils
					.fetchData(rs, PoreznaIsporukaDogadjaja.class);
			porezneIsporukeDogadjaja.add(poreznaIsporukaDogadjaja);
		}

		ps.close();
		return porezneIsporukeDogadjaja;
	}

	/**
	 * Reads the payment types of the till id, including their REDOSLJED ordering value. The result
	 * is a HashSet, so that order is not kept in iteration.
	 */
	private Set<VrstaNaplate> getVrsteNaplate(Connection connection)
			throws SQLException {

		Set<VrstaNaplate> vrsteNaplate = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select  ");
		sb.append("SIFRA as \"SIFRA\", ");
		sb.append("naziv as \"NAZIV\", ");
		sb.append("irn as \"IRN\", ");
		sb.append("obr as \"OBR\", ");
		sb.append("OBAVEZNI_PODACI as \"OBAVEZNI_PODACI\", ");
		sb.append("PLUGIN_TIP as \"PLUGIN_TIP\", ");
		// The column BR_KOPIJA is relabelled BROJ_KOPIJA, so the label, not the column name, is
		// what reaches fetchData.
		sb.append("BR_KOPIJA as \"BROJ_KOPIJA\", ");
		sb.append("GAS_ID as \"GAS_ID\", ");
		sb.append("FISKALIZACIJA as \"FISKALIZACIJA\", ");
		sb.append("REDOSLJED as \"REDOSLJED\" ");
		sb.append("from M_POS_VRSTE_NAPLATE ");
		sb.append("where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			VrstaNaplate vrstaNaplate = OracleUtils.fetchData(rs,
					VrstaNaplate.class);
			vrsteNaplate.add(vrstaNaplate);
		}

		ps.close();
		return vrsteNaplate;
	}

	/**
	 * Reads the TIP/KEY/VALUE parameter rows of the till.
	 */
	private Set<ParametarKase> getParametriKase(Connection connection)
			throws SQLException {

		Set<ParametarKase> parametriKase = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("TIP as \"TIP\", ");
		sb.append("KEY as \"KEY\", ");
		sb.append("VALUE as \"VALUE\"  ");
		sb.append("from M_POS_KASA_PARAMETRI ");
		sb.append("where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			ParametarKase parametarKase = OracleUtils.fetchData(rs,
					ParametarKase.class);
			parametriKase.add(parametarKase);
		}

		ps.close();
		return parametriKase;
	}

	/**
	 * For each layout row, getKomponenteStola runs a second statement while this ResultSet is
	 * still open. For N layouts that makes 1 + N queries on the same connection.
	 */
	private Set<LayoutStola> getLayoutoviStola(Connection connection)
			throws SQLException {

		Set<LayoutStola> layoutoviStola = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("ID as \"ID\", ");
		sb.append("NAZIV as \"NAZIV\", ");
		sb.append("REDOSLJED as \"REDOSLJED\",  ");
		// The image column SLIKA is relabelled SLIKABLOB.
		sb.append("SLIKA as \"SLIKABLOB\",  ");
		sb.append("ZADANI_SLOJ as \"ZADANI_SLOJ\" ");
		sb.append("from M_POS_LAYOUT_STOLA ");
		sb.append("where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			LayoutStola layoutStola = OracleUtils.fetchData(rs,
					LayoutStola.class);
			// getKomponenteStola binds layoutStola.getId(), which is filled only because ID is in
			// the select list above.
			layoutStola
					.setKomponenteStola(getKomponenteStola(connection, layoutStola));
			layoutoviStola.add(layoutStola);
		}

		ps.close();
		return layoutoviStola;
	}

	/**
	 * Reads the table components (position, size, type, colour) of one layout, keyed by the
	 * layout's id, not by the till.
	 */
	private Set<KomponentaStola> getKomponenteStola(Connection connection,
			LayoutStola layoutStola) throws SQLException {

		Set<KomponentaStola> komponenteStola = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("BROJ_STOLA as \"BROJ_STOLA\", ");
		sb.append("BROJ_STOLICA as \"BROJ_STOLICA\", ");
		sb.append("X as \"X\", ");
		sb.append("Y as \"Y\", ");
		sb.append("WIDTH as \"WIDTH\", ");
		sb.append("HEIGHT as \"HEIGHT\", ");
		sb.append("TIP as \"TIP\", ");
		sb.append("BG_COLOR as \"BG_COLOR\" ");
		sb.append("from M_POS_KOMPONENTE_STOLA ");
		sb.append("where ID_LAYOUTA_STOLA = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, layoutStola.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			KomponentaStola komponentaStola = OracleUtils.fetchData(rs,
					KomponentaStola.class);
			komponenteStola.add(komponentaStola);
		}

		ps.close();
		return komponenteStola;
	}

	/**
	 * Each layer row triggers two more queries, one for article items and one for function items.
	 * For N layers that makes 1 + 2N queries.
	 */
	private Set<MenuSloj> getMenuSlojevi(Connection connection)
			throws SQLException {

		Set<MenuSloj> menuSlojevi = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("ID as \"ID\", ");
		sb.append("NAZIV as \"NAZIV\", ");
		sb.append("SIRINA as \"SIRINA\", ");
		sb.append("VISINA as \"VISINA\", ");
		sb.append("REDOSLJED as \"REDOSLJED\", ");
		sb.append("TIP as \"TIP\", ");
		sb.append("BGCOLOR as \"BGCOLOR\", ");
		sb.append("FGCOLOR as \"FGCOLOR\", ");
		sb.append("VELICINA_FONTA as \"VELICINA_FONTA\", ");
		sb.append("FONT_BOLD as \"FONT_BOLD\" ");
		sb.append("from M_POS_MENU_SLOJ where ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			MenuSloj menuSloj = OracleUtils.fetchData(rs, MenuSloj.class);
			// Both child readers bind menuSloj.getId(), so the ID column must stay in this select
			// list.
			menuSloj.setMenuArtikli(getMenuArtikli(connection, menuSloj));
			menuSloj.setMenuFunkcija(getMenuFunkcije(connection, menuSloj));
			menuSlojevi.add(menuSloj);
		}

		ps.close();
		return menuSlojevi;
	}

	/**
	 * Reads the layer's menu items that have an article entry. The inner join to
	 * M_POS_MENU_ARTIKAL leaves out items without one, which getMenuFunkcije picks up through
	 * M_POS_MENU_FUNKCIJE.
	 */
	private Set<MenuArtikal> getMenuArtikli(Connection connection,
			MenuSloj menuSloj) throws SQLException {

		Set<MenuArtikal> menuArtikli = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("i.MENU_NAZIV as \"NAZIV\", ");
		sb.append("i.POS_X as \"X\", ");
		sb.append("i.POS_Y as \"Y\", ");
		sb.append("i.BGCOLOR as \"BG_COLOR\", ");
		sb.append("i.FGCOLOR as \"FG_COLOR\", ");
		sb.append("a.ARTIKAL_SIFRA as \"ARTIKAL_SIFRA\", ");
		sb.append("a.PARAMETAR as \"PARAMETAR\", ");
		sb.append("i.VELICINA_FONTA as \"VELICINA_FONTA\", ");
		sb.append("i.FONT_BOLD as \"FONT_BOLD\", ");
		sb.append("i.DULJINA_JEDNOG_RETKA as \"DULJINA_JEDNOG_RETKA\" ");

		sb.append("from M_POS_MENU_ITEM i, M_POS_MENU_ARTIKAL a ");
		sb.append("where a.ID_ITEM = i.\"ID\" ");
		sb.append("and i.ID_MENU_SLOJ = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, menuSloj.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			MenuArtikal menuArtikal = OracleUtils.fetchData(rs,
					MenuArtikal.class);
			menuArtikli.add(menuArtikal);
		}

		ps.close();
		return menuArtikli;
	}

	/**
	 * Uses the same item columns and labels as getMenuArtikli, but takes SIFRA and AKCIJA from the
	 * function table. An item present in both link tables would appear in both sets.
	 */
	private Set<MenuFunkcija> getMenuFunkcije(Connection connection,
			MenuSloj menuSloj) throws SQLException {

		Set<MenuFunkcija> menuFunkcije = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("i.MENU_NAZIV as \"NAZIV\", ");
		sb.append("i.POS_X as \"X\", ");
		sb.append("i.POS_Y as \"Y\", ");
		sb.append("i.BGCOLOR as \"BG_COLOR\", ");
		sb.append("i.FGCOLOR as \"FG_COLOR\", ");
		sb.append("f.SIFRA as \"SIFRA\", ");
		sb.append("f.AKCIJA as \"AKCIJA\", ");
		sb.append("i.VELICINA_FONTA as \"VELICINA_FONTA\", ");
		sb.append("i.FONT_BOLD as \"FONT_BOLD\", ");
		sb.append("i.DULJINA_JEDNOG_RETKA as \"DULJINA_JEDNOG_RETKA\" ");

		sb.append("from M_POS_MENU_ITEM i,  ");
		sb.append("M_POS_MENU_FUNKCIJE f  ");
		sb.append("where f.ID_ITEM = i.\"ID\" ");
		sb.append("and i.ID_MENU_SLOJ = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, menuSloj.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			MenuFunkcija menuFunkcija = OracleUtils.fetchData(rs,
					MenuFunkcija.class);
			menuFunkcije.add(menuFunkcija);
		}

		ps.close();
		return menuFunkcije;
	}

	/**
	 * For each user, loads the permitted action codes and the allowed price-list codes, which
	 * makes two extra queries per user.
	 */
	private Set<Korisnik> getKorisnici(Connection connection)
			throws SQLException {

		Set<Korisnik> korisnici = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("IME as \"IME\", ");
		sb.append("SIFRA as \"SIFRA\", ");
		sb.append("LOZINKA as \"LOZINKA\", ");
		sb.append("AKTIVNO as \"AKTIVNO\", ");
		// gas_id and oib are quoted in lower case, so their labels stay lower case.
		sb.append("gas_id as \"gas_id\", ");
		sb.append("oib as \"oib\", ");
		sb.append("FOREIGN_OPERATOR as \"FOREIGN_OPERATOR\" ");
		sb.append("from M_POS_KONOBARI ");
		sb.append("where id_kase = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			Korisnik korisnik = OracleUtils.fetchData(rs, Korisnik.class);
			// Both sub-queries find the user by till id plus SIFRA, not by the row id, which is
			// not selected. Two users of one till with the same SIFRA would share the merged
			// results.
			korisnik.setSifraAkcije(getKorisnikAkcije(korisnik, connection));
			korisnik.setDozvoljeniCjenik(
					getDozvoljeniCjenici(korisnik, connection));

			korisnici.add(korisnik);
		}

		ps.close();
		return korisnici;
	}

	/**
	 * Returns the user's action codes as plain strings, read by the AKCIJA label. Duplicate codes
	 * collapse in the set.
	 */
	private Set<String> getKorisnikAkcije(Korisnik korisnik,
			Connection connection) throws SQLException {

		Set<String> akcijeKonobara = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append(
				"select ak.SIFRA_AKCIJE as \"AKCIJA\" from M_POS_AKCIJE_KONOBARA ak, M_POS_KONOBARI kon ");
		sb.append("where ak.ID_KONOBARA = kon.id ");
		sb.append("and kon.ID_KASE = ? ");
		sb.append("and kon.SIFRA = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);
		OracleUtils.setObjectToPreparedStatement(ps, 2, korisnik.getSifra(),
				Types.VARCHAR);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			String akcija = rs.getString("AKCIJA");
			akcijeKonobara.add(akcija);
		}

		ps.close();
		return akcijeKonobara;
	}

	/**
	 * Returns the codes of the price lists linked to the user through M_POS_CJENICI_KONOBARA.
	 */
	private Set<String> getDozvoljeniCjenici(Korisnik korisnik,
			Connection connection) throws SQLException {

		Set<String> dozvoljeniCjenici = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("c.sifra as \"CJENIK\" ");
		sb.append(
				"from M_POS_CJENICI_KONOBARA ck, M_POS_CJENICI c, M_POS_KONOBARI kon ");
		sb.append("where ck.ID_KONOBARA = kon.ID ");
		sb.append("and ck.ID_CJENIKA = c.ID ");
		sb.append("and kon.ID_KASE = ? ");
		sb.append("and kon.SIFRA = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);
		OracleUtils.setObjectToPreparedStatement(ps, 2, korisnik.getSifra(),
				Types.VARCHAR);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			String dozvoljeniCjenik = rs.getString("CJENIK");
			dozvoljeniCjenici.add(dozvoljeniCjenik);
		}

		ps.close();
		return dozvoljeniCjenici;
	}

	/**
	 * Pairs each payment type's code with its image. The till filter is on the image table,
	 * vns.ID_KASE, not on the payment type.
	 */
	private Set<VrstaNaplateSlika> getVrsteNaplateSlike(Connection connection)
			throws SQLException {

		Set<VrstaNaplateSlika> vrsteNaplateSlike = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("vn.SIFRA as \"SIFRA\", ");
		sb.append("vns.slika as \"SLIKA\" ");
		sb.append(
				"from M_POS_VRSTE_NAPLATE vn, M_POS_VNS vns ");
		sb.append("where vn.ID = vns.ID_VRSTANAPLATE ");
		sb.append("and vns.ID_KASE = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			VrstaNaplateSlika vrstaNaplateSlika = OracleUtils.fetchData(rs,
					VrstaNaplateSlika.class);
			vrsteNaplateSlike.add(vrstaNaplateSlika);
		}

		ps.close();
		return vrsteNaplateSlike;
	}

	/**
	 * The columns have no aliases, so Oracle reports them as upper-case labels (SIFRA, NAZIV,
	 * GAS_ID, AKTIVNO, MJESTO_PRIHODA).
	 */
	private Set<Cjenik> getCjenici(Connection connection) throws SQLException {

		Set<Cjenik> cjenici = new HashSet<>();
		String query = "select sifra, naziv, GAS_ID, AKTIVNO, MJESTO_PRIHODA from M_POS_CJENICI where ID_KASE = ?";

		PreparedStatement ps = connection.prepareStatement(query);
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			Cjenik cjenik = OracleUtils.fetchData(rs, Cjenik.class);

			// Both child sets are looked up by till id plus the price-list code, so the SIFRA
			// selected above must be mapped onto cjenik.
			cjenik.setArtikalCjenika(getArtikliCjenika(connection, cjenik));
			cjenik.setCjenikVrsteNaplate(
					getCjenikVrsteNaplate(connection, cjenik));

			cjenici.add(cjenik);
		}

		ps.close();
		return cjenici;
	}

	/**
	 * Returns, for one price list, the code of each linked payment type and the link's own AKTIVNO
	 * flag.
	 */
	private Set<CjenikVrsteNaplate> getCjenikVrsteNaplate(Connection connection,
			Cjenik cjenik) throws SQLException {

		Set<CjenikVrsteNaplate> vrsteNaplate = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("vp.SIFRA AS \"SIFRA\", ");
		sb.append("cvn.AKTIVNO AS \"AKTIVNO\" ");
		sb.append(
				"from M_POS_CJENICI_VN cvn, M_POS_CJENICI c, M_POS_VRSTE_NAPLATE vp where ");
		sb.append("cvn.ID_CJENIKA = c.\"ID\" ");
		sb.append("and cvn.ID_VRSTE_NAPLATE = vp.\"ID\" ");
		sb.append("and c.ID_KASE = ? ");
		sb.append("and c.SIFRA = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);
		OracleUtils.setObjectToPreparedStatement(ps, 2, cjenik.getSifra(),
				Types.VARCHAR);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			CjenikVrsteNaplate cjenikVrsteNaplate = OracleUtils.fetchData(rs,
					CjenikVrsteNaplate.class);
			vrsteNaplate.add(cjenikVrsteNaplate);
		}

		ps.close();
		return vrsteNaplate;
	}

	/**
	 * Builds the articles of one price list from a six-table inner join. A price entry whose
	 * article, cost centre, tax group or final tax delivery is missing is left out. The ACJ_, A_,
	 * PG_, PI_ and MT_ prefixes keep same-named columns such as SIFRA, NAZIV, GAS_ID and AKTIVNO
	 * apart.
	 */
	private Set<ArtikalCjenika> getArtikliCjenika(Connection connection,
			Cjenik cjenik) throws SQLException {

		Set<ArtikalCjenika> artikliCjenika = new HashSet<>();
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("ac.CIJENA as \"ACJ_CIJENA\", ");
		sb.append(" ac.MAKSIMALAN_POPUST as \"ACJ_MAXPOPUST\", ");
		sb.append(" ac.OBAVEZAN_POPUST as \"ACJ_OBAVEZAN_POPUST\", ");
		sb.append(" ac.AKTIVNO as \"ACJ_AKTIVNO\", ");

		sb.append(" a.SIFRA as \"A_SIFRA\", ");
		sb.append(" a.NAZIV as \"A_NAZIV\", ");
		sb.append(" a.KRACI_NAZIV as \"A_KRACI_NAZIV\", ");
		sb.append(" a.IZMJENJIVA_CIJENA as \"A_IZMJENJIVA_CIJENA\", ");
		sb.append(" a.POSTOTAK_RACUNA as \"A_POSTOTAK_RACUNA\", ");
		sb.append(" a.ID_KALKULACIJE as \"A_ID_KALKULACIJE\", ");
		sb.append(" a.GAS_ID as \"A_GAS_ID\", ");
		sb.append(" a.BAR_CODE as \"A_BARCODE\", ");
		sb.append(" a.POVRATNA_NAKNADA as \"A_POVRATNA_NAKNADA\", ");
		sb.append(
				" a.KNJIGOVODSTVENA_GRUPA as \"A_KNJIGOVODSTVENA_GRUPA\", ");
		sb.append(" a.TEHNOLOSKA_GRUPA as \"A_TEHNOLOSKA_GRUPA\", ");
		sb.append(" a.PARAMETAR as \"A_PARAMETAR\", ");
		sb.append(" a.OZN_PROIZVODA as \"A_OZNAKA_PROIZVODA\", ");
		sb.append(" a.KOMENTARI as \"A_KOMENTARI\", ");

		sb.append(" pg.SIFRA as \"PG_SIFRA\", ");
		sb.append(" pg.NAZIV as \"PG_NAZIV\", ");
		sb.append(" pg.PDV as \"PG_PDV\", ");
		sb.append(" pg.PPOT as \"PG_PPOT\", ");
		sb.append(" pg.POC_PI_ID as \"PG_POC_PI_ID\", ");

		sb.append(" pi.SIFRA as \"PI_SIFRA\", ");
		sb.append(" pi.SZMP_SIFRA as \"PI_SZMP_SIFRA\", ");
		sb.append(" pi.NAZIV as \"PI_NAZIV\", ");
		sb.append(" pi.STOPA as \"PI_STOPA\", ");
		sb.append(" pi.GAS_ID as \"PI_GAS_ID\", ");
		sb.append(" pi.AKTIVNO as \"PI_AKTIVNO\", ");

		sb.append(" pg.GAS_ID as \"PG_GAS_ID\", ");
		sb.append(" pg.AKTIVNO as \"PG_AKTIVNO\", ");

		sb.append(" mt.SIFRA as \"MT_SIFRA\", ");
		sb.append(" mt.NAZIV as \"MT_NAZIV\", ");
		sb.append(" mt.ISPIS_NARUDZBE as \"MT_ISPIS_NARUDZBE\", ");
		sb.append(" mt.GAS_ID as \"MT_GAS_ID\", ");
		sb.append(" mt.AKTIVNO as \"MT_AKTIVNO\" ");

		sb.append(
				"from M_POS_ARTIKLI_CJENIKA ac, M_POS_CJENICI c, M_POS_ARTIKLI a, M_POS_MJESTA_TROSKA mt, M_POS_POREZNE_GRUPE pg, M_POS_POREZNA_ISPORUKA pi ");
		sb.append("where ac.ID_CJENIKA = c.\"ID\" ");
		sb.append("and ac.ID_ARTIKLA = a.id ");
		sb.append("and ac.ID_MJESTA_TROSKA = mt.id ");
		sb.append("and a.ID_POREZNE_GRUPE = pg.id ");
		// The tax group is expanded through its final delivery (zav_pi_id). The starting delivery
		// is returned only as the raw PG_POC_PI_ID.
		sb.append("and pg.zav_pi_id = pi.id ");
		sb.append("and c.ID_KASE = ? ");
		sb.append("and c.SIFRA = ?");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getId(),
				Types.NUMERIC);
		OracleUtils.setObjectToPreparedStatement(ps, 2, cjenik.getSifra(),
				Types.VARCHAR);

		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			ArtikalCjenika artikalCjenika = OracleUtils.fetchData(rs,
					ArtikalCjenika.class);
			artikliCjenika.add(artikalCjenika);
		}

		ps.close();
		return artikliCjenika;
	}

	/**
	 * Writes one row to l_pos_log summarising the given receipts. The id comes from
	 * hibernate_sequence.nextval.
	 */
	private void saveLogs(Connection connection,
			LinkedList<OfflineRacun> racuniList) throws SQLException {

		Log log = createLog(racuniList);

		// No column list is given, so the id and the seven placeholders must follow the table's
		// column order exactly.
		StringBuilder sb = new StringBuilder("insert into l_pos_log values (");
		sb.append("hibernate_sequence.nextval, ");
		sb.append("?, ?, ?, ?, ?, ?, ?)");

		PreparedStatement ps = connection.prepareStatement(sb.toString());
		ps.setLong(1, log.getIdKase());
		ps.setString(2, log.getNaziv());
		ps.setString(3, log.getNazivKonobara());
		// The entry date is bound as a java.sql.Date and the date-time as a Timestamp; createLog
		// sets both to the current time.
		ps.setDate(4, new java.sql.Date(log.getUnosDatum().getTime()));
		ps.setString(5, log.getLog());
		// The enum constant's name is stored, here OFFLINE_IZVOZ.
		ps.setString(6, log.getTip().name());
		ps.setTimestamp(7, new Timestamp(log.getDatumVrijeme().getTime()));

		ps.execute();
	}

	/**
	 * Builds the summary from the list's order. The list must not be empty, because getFirst on an
	 * empty LinkedList throws NoSuchElementException. For example, receipts numbered 5, 6, 7 with
	 * totals 10.00, 2.50 and 7.25 give BR_RACUNA "3", PRVI_RACUN "5", ZADNJI_RACUN "7" and SUMA
	 * "19.75". First and last are taken by position, not as the smallest and largest numbers.
	 */
	private Log createLog(LinkedList<OfflineRacun> racuniList) {

		Gson gson = new Gson();
		Map<LogData, String> logData = new HashMap<>();

		String prviRacun = racuniList.getFirst().getRedniBrojRacuna()
				.toString();
		String zadnjiRacun = racuniList.getLast().getRedniBrojRacuna()
				.toString();
		int brojRacuna = racuniList.size();
		// The till id of the log comes from the first receipt only.
		Long idKase = racuniList.getFirst().getIdKaseOffline();
		String imeKonobara = "Posmanager";
		BigDecimal sumaRacuna = BigDecimal.ZERO;

		logData.put(LogData.BR_RACUNA, Integer.toString(brojRacuna));
		logData.put(LogData.PRVI_RACUN, prviRacun);
		logData.put(LogData.ZADNJI_RACUN, zadnjiRacun);

		for (OfflineRacun racun : racuniList) {
			// BigDecimal.add throws NullPointerException for a receipt whose total is null.
			sumaRacuna = sumaRacuna.add(racun.getTotal());
		}

		logData.put(LogData.SUMA, sumaRacuna.toString());

		Log log = new Log();
		log.setTip(LogType.OFFLINE_IZVOZ);
		log.setIdKase(idKase);
		// The entry is named after the processing date given to setDatum, not after the receipts'
		// own dates.
		log.setNaziv(DateUtilities.getFormatted(datum));
		log.setDatumVrijeme(new Date(System.currentTimeMillis()));
		log.setUnosDatum(new Date(System.currentTimeMillis()));
		log.setNazivKonobara(imeKonobara);

		// Gson turns the four-entry map into a JSON object string stored as the log text.
		String serializedMap = gson.toJson(logData);
		log.setLog(
				UtilitiesText.isNullOrEmpty(serializedMap) ? null : serializedMap);

		return log;
	}

	// Rejects a date after the till's date, or the till's own date while entry is still allowed
	private void prijepisPrometaMoguc(Connection connection,
			hr.taltalix.pos.data.maticni.Kasa kasa, Date datum) throws SQLException {

		// Only an active till ('Y') with the given code is checked. If no row matches, the loop
		// never runs and the method returns without throwing.
		String sql = "select datum, dozvoljen_unos from m_pos_kase where sifra = ? and aktivno = 'Y'";
		PreparedStatement ps = connection.prepareStatement(sql);
		OracleUtils.setObjectToPreparedStatement(ps, 1, kasa.getSifra(),
				Types.VARCHAR);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			Date kasaDatum = rs.getDate(1);
			String kasaDozvoljenUnos = rs.getString(2);

			// Example: with a till date of the 10th, a requested datum of the 11th fails here. The
			// 10th fails below when entry is allowed, and the 9th passes. Date.equals compares
			// exact milliseconds, so a datum carrying a time of day differs from the till date.
			if (datum.after(kasaDatum)) {
				throw new ProcessorException(BUNDLE.getString(
						"error.kasa.datumVeciOdDatumaBlagajne"));
			}
			else if (datum.equals(kasaDatum)
					&& kasaDozvoljenUnos.equalsIgnoreCase("Y")) {
				// The message text is followed directly by the till's formatted date.
				throw new ProcessorException(
						BUNDLE.getString(
								"message.blagajnaJeOtvorenaZaDan")
								+ UtilitiesDate
										.format(kasaDatum));
			}
		}
	}

	/**
	 * Reads the items of one receipt, with the article, price-list and tax-delivery codes resolved
	 * through joins. An SQLException becomes a ProcessorException carrying only its message.
	 */
	private List<OfflineStavka> getStavke(Long racunId, Connection connection) {

		List<OfflineStavka> list = new ArrayList<>();
		try {
			// The unquoted aliases come back upper-case (ARTIKAL_SIFRA, CJENIK_SIFRA,
			// POREZNA_ISPORUKA_SIFRA) next to every column of t_pos_stavke.
			StringBuilder sb = new StringBuilder(
					"select sta.*, art.sifra artikal_sifra, cj.sifra cjenik_sifra, isp.sifra porezna_isporuka_sifra");
			sb.append(
					" from t_pos_stavke sta, m_pos_artikli_cjenika ac, m_pos_cjenici cj, m_pos_artikli art, m_pos_porezna_isporuka isp ");
			// These are all inner joins, so an item whose price entry, article, price list or tax
			// delivery row is missing is left out.
			sb.append(" where sta.id_artikal_cjenika = ac.id ");
			sb.append(" and ac.id_artikla = art.id ");
			sb.append(" and ac.id_cjenika = cj.id ");
			sb.append(" and sta.porezna_isporuka_id = isp.id ");
			sb.append(" and sta.id_racuna = ?");

			String sql = sb.toString();
			PreparedStatement ps = connection.prepareStatement(sql);
			OracleUtils.setObjectToPreparedStatement(ps, 1, racunId,
					Types.NUMERIC);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				OfflineStavka offlineStavke = OracleUtils.fetchData(rs,
						OfflineStavka.class);
				list.add(offlineStavke);
			}

			return list;
		}
		catch (SQLException e) {
			throw new ProcessorException(e.getMessage());
		}
	}

	/**
	 * Reads one receipt's payments, then for each payment queries its details. A receipt with N
	 * payments costs 1 + N queries.
	 */
	private List<OfflineNaplata> getNaplate(Long racunId, Connection connection) {

		List<OfflineNaplata> list = new ArrayList<>();
		try {
			// cj.sifra has no alias, so the price-list code arrives under the label SIFRA beside
			// all t_pos_naplate_racuna columns.
			StringBuilder sb = new StringBuilder(
					"select nap.*, cj.sifra");
			sb.append(
					" from t_pos_naplate_racuna nap, m_pos_cjenici_vn cjvn, m_pos_cjenici cj");
			sb.append(" where nap.id_cjenici_vn = cjvn.id");
			sb.append(" and cjvn.id_cjenika = cj.id");
			sb.append(" and nap.id_racuna = ?");

			String sql = sb.toString();
			PreparedStatement ps = connection.prepareStatement(sql);
			OracleUtils.setObjectToPreparedStatement(ps, 1, racunId,
					Types.NUMERIC);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				OfflineNaplata offlineNaplata = OracleUtils.fetchData(rs,
						OfflineNaplata.class);
				// Depends on nap.* including the payment's ID and fetchData mapping it; otherwise
				// getDetaljiNaplate would bind a null id.
				List<OfflineDetaljNaplate> detaljiNaplate = getDetaljiNaplate(
						offlineNaplata.getId(), connection);
				offlineNaplata.setDetaljiNaplate(detaljiNaplate);
				list.add(offlineNaplata);
			}

			return list;
		}
		catch (SQLException e) {
			throw new ProcessorException(e.getMessage());
		}
	}

	private List<OfflineDetaljNaplate> getDetaljiNaplate(Long naplataId,
			Connection connection) {

		List<OfflineDetaljNaplate> list = new ArrayList<>();
		try {
			// Returns every column of each detail row for the given payment id. As in the other
			// receipt readers, an SQLException keeps only its message when it is rethrown.
			String sql = "select * from t_pos_detalji_naplate where id_naplate_racuna = ?";
			PreparedStatement ps = connection.prepareStatement(sql);
			OracleUtils.setObjectToPreparedStatement(ps, 1, naplataId,
					Types.NUMERIC);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				OfflineDetaljNaplate offlineDetaljNaplate = OracleUtils
						.fetchData(rs, OfflineDetaljNaplate.class);
				list.add(offlineDetaljNaplate);
			}

			return list;
		}
		catch (SQLException e) {
			throw new ProcessorException(e.getMessage());
		}
	}
}
