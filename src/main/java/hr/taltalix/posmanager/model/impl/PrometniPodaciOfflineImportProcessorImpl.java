/*
 * Reads one register's receipts for a closed business day from the register's own database over
 * JDBC, passes them to the inherited update, and then writes a summary row to l_pos_log over the
 * same connection. doProcessorStuff first checks in prijepisPrometaMoguc that the day may be
 * transferred. It then builds an OfflineKasa with its counters and every numbered receipt of that
 * day, each receipt carrying its items, payments and payment details. After update it counts the
 * receipts that have a zastitni_kod but no jir, and stores a Gson summary. kasa, datum, url,
 * username and password must all be set before doProcessorStuff runs.
 */
package hr.taltalix.posmanager.model.impl;

import com.google.gson.Gson;

import hr.taltalix.common.jdbc.Database;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.LogData;
import hr.taltalix.pos.data.LogType;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.offline_data_transfer.OfflineDetaljNaplate;
import hr.taltalix.pos.data.offline_data_transfer.OfflineKasa;
import hr.taltalix.pos.data.offline_data_transfer.OfflineNaplata;
import hr.taltalix.pos.data.offline_data_transfer.OfflineRacun;
import hr.taltalix.pos.data.offline_data_transfer.OfflineRacunList;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.binding.convert.ConversionService;

/**
 * 
 * Dohvacanje prometnih podataka iz baze kase preko JDBC veze <br>
 * Vršimo upit po ključu : <br>
 * <ul>
 * <li>KASA</li>
 * <li>DATUM (datum blagajne)</li>
 * </ul>
 *
 */
public class PrometniPodaciOfflineImportProcessorImpl extends AbstractPrometniPodaciImportProcessorImpl implements PosPrometImportProcessor {

	/**
	 * Register and business day read by doProcessorStuff; datum is also reused by createLog for
	 * both log dates.
	 */
	private Kasa kasa;
	/**
	 * Connection data handed as given to DriverManager in doProcessorStuff.
	 */
	private String username;
	private String password;
	private String url;
	private Date datum;

	
	@Override
	public void setKasa(Kasa kasa) throws ProcessorException {
		this.kasa = kasa;

	}

	@Override
	public void setDatum(Date datum) throws ProcessorException {
		this.datum = datum;

	}

	public void setSourceRacunService(RacunService racunService) {

	}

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

	public void doProcessorStuff() throws ProcessorException {

		// The connection is closed by try-with-resources even when a step throws; every query
		// below shares it.
		try (Connection connection = DriverManager.getConnection(url, username, password)) {
			// Must run before any data is read, so a day that is still open or lies after the
			// register's date stops the whole import.
			prijepisPrometaMoguc(connection, kasa, datum);
			
			OfflineKasa offlineKasa = getOfflineKasa(kasa, connection);
			// getRacuni throws when the day has no receipts, so the getFirst calls on this list
			// never see an empty list.
			LinkedList<OfflineRacun> offlineRacuni = getRacuni(datum, kasa, connection);
			offlineKasa.setOfflineRacuni(offlineRacuni);
			
			OfflineRacunList offlineRacunList = new OfflineRacunList();
			offlineRacunList.setDatum(datum);
			offlineRacunList.setOfflineKasa(offlineKasa);
			
			// The log row is written only after update returns without an exception.
			update(offlineRacunList);
			
			// The register id comes from the first receipt's getIdKaseOffline, not from kasa.
			Integer brNefiskaliziranih = getBrojNefiskaliziranihRacuna(offlineRacuni.getFirst().getIdKaseOffline(), datum, connection);
			
			saveLogs(connection, offlineRacuni, brNefiskaliziranih);
			
		} catch (SQLException | ProcessorException e) {
			// SQL and processor failures leave here as one ProcessorException that keeps the
			// original message and cause.
			throw new ProcessorException(e.getMessage(), e);
		}
	}

	/**
	 * Čuvanje logova u bazu POSMANAGER-a
	 * 
	 * @param connection
	 * @param racuniList
	 * @throws SQLException
	 */
	private void saveLogs(Connection connection, LinkedList<OfflineRacun> racuniList, Integer brNefiskaliziranih) throws SQLException {
		//kreirani KasaLog objekt
		KasaLog kasaLog = createLog(racuniList, brNefiskaliziranih);
		//insert statement
		StringBuilder sb = new StringBuilder();
		// No column list is named, so the values depend on the table's column order: a generated
		// id followed by eight columns.
		sb.append("insert into l_pos_log values (");
		// Postgres is recognised by its driver name and gets nextval('HIBERNATE_SEQUENCE'); any
		// other driver gets the sequence.nextval form.
		if (connection.getMetaData().getDriverName().equals(Database.POSTGRES.getConnectionDriverName())) {
			sb.append("nextval('HIBERNATE_SEQUENCE'), ?, ?, ?, ?, ?, ?, ?, ?)");
		} else {
			sb.append("hibernate_sequence.nextval, ?, ?, ?, ?, ?, ?, ?, ?)");
		}
		
		// Parameters 1 to 8 follow the column order after the id: register id, name, waiter, entry
		// date, JSON log, type, timestamp, log date.
		PreparedStatement statement = connection.prepareStatement(sb.toString());
		statement.setLong(1, kasaLog.getIdKase());
		statement.setString(2, kasaLog.getNaziv());
		statement.setString(3, kasaLog.getNazivKonobara());
		statement.setDate(4, new java.sql.Date(kasaLog.getUnosDatum().getTime()));
		statement.setString(5, kasaLog.getLog());
		statement.setString(6, kasaLog.getTip().name());
		statement.setTimestamp(7, new Timestamp(kasaLog.getDatumVrijeme().getTime()));
		statement.setDate(8, new java.sql.Date(kasaLog.getLogDatum().getTime()));
		statement.execute();
		statement.close();
	}

	/**
	 * Kreiranje logova : <br>
	 * <ul>
	 *	<li>prvi računa</li>
	 *	<li>zadnji računa</li>
	 *	<li>broj računa</li>
	 *	<li>suma računa</li>
	 *	<li>broj nefiskaliziranih računa primljenih</li>
	 * </ul>
	 * 
	 * Podaci se spremaju kroz Gson (serijalizacija)
	 * 
	 * @param racuniList
	 * @return KasaLog objekt
	 */
	private KasaLog createLog(LinkedList<OfflineRacun> racuniList, Integer brNefiskaliziranih) {
		Gson gson = new Gson();
		Map<LogData, String> logData = new HashMap<>();
		
		// getRacuni orders by redni_broj_racuna, so first and last hold the lowest and highest
		// receipt numbers of the day.
		String prviRacun = racuniList.getFirst().getRedniBrojRacuna().toString();
		String zadnjiRacun = racuniList.getLast().getRedniBrojRacuna().toString();
		int brojRacuna = racuniList.size();
		Long idKase = racuniList.getFirst().getIdKaseOffline();
		// Every log row gets this fixed waiter name.
		String imeKonobara = "Posmanager";
		BigDecimal sumaRacuna = BigDecimal.ZERO;
		
		// Example: receipts 5, 6 and 9 with totals 10.00, 2.50 and 7.25 give BR_RACUNA "3",
		// PRVI_RACUN "5", ZADNJI_RACUN "9" and SUMA "19.75".
		logData.put(LogData.BR_RACUNA, Integer.toString(brojRacuna));
		logData.put(LogData.PRVI_RACUN, prviRacun);
		logData.put(LogData.ZADNJI_RACUN, zadnjiRacun);
		logData.put(LogData.NEFISK_RACUNI, String.valueOf(brNefiskaliziranih));
		
		for (OfflineRacun racun : racuniList) {
			sumaRacuna = sumaRacuna.add(racun.getTotal());
		}
		
		logData.put(LogData.SUMA, sumaRacuna.toString());
		
		// Gson writes the map as a JSON object keyed by the enum names; HashMap gives no key
		// order.
		String serializedMap = gson.toJson(logData);
		
		// datum serves twice, formatted as the log name and as the log date.
		return new KasaLog(idKase, UtilitiesDate.format(datum), imeKonobara, serializedMap, LogType.OFFLINE_IZVOZ, datum);
	}

	/**
	 * Prijepis podataka je moguć samo ako je blagajna koju prijepisujemo ZATVORENA!!!
	 * 
	 * @param connection
	 * @param kasa
	 * @throws SQLException 
	 * @throws ProcessorException 
	 */
	private void prijepisPrometaMoguc(Connection connection, Kasa kasa, Date datum) throws SQLException {
		//select statement
		StringBuilder sb = new StringBuilder();
		// Only active registers with this sifra are checked; if no row matches, the loop does
		// nothing and the transfer goes ahead.
		sb.append("select datum, dozvoljen_unos from m_pos_kase where sifra = ? and aktivno = 'Y'");
		
		String query = sb.toString();
		
		PreparedStatement statement = connection.prepareStatement(query);
		try {
		OracleUtils.setObjectToPreparedStatement(statement, 1, kasa.getSifra(), java.sql.Types.VARCHAR);
		ResultSet resultSet = statement.executeQuery();
		
		
		while (resultSet.next()) {
			Date datumBlagajneKaseISlanja = resultSet.getDate(1);
			String dozvoljenUnos = resultSet.getString(2);
			// Example: the register's stored date is the 10th and the 11th is requested, so this
			// throws; java.util.Date.after compares exact milliseconds, so datum is expected at
			// midnight like the stored date.
			if (datum.after(datumBlagajneKaseISlanja)) { throw new ProcessorException(BUNDLE.getString("error.kasa.datumVeciOdDatumaBlagajne")); }
			// Equal dates with dozvoljen_unos 'Y' mean the register is still open for that day.
			// With 'N' the check passes, and an earlier datum always passes.
			if (datum.equals(datumBlagajneKaseISlanja) && dozvoljenUnos.equalsIgnoreCase("Y")) { throw new ProcessorException(BUNDLE.getString("message.blagajnaJeOtvorenaZaDan") + UtilitiesDate.format(datumBlagajneKaseISlanja)); }
		}
		} finally {
			// The finally block closes the statement even when one of the checks above throws.
			statement.close();
		}
	}

	/**
	 * Dohvat brojača računa i brojača narudžbi
	 * 
	 * @param kasa
	 * @param connection
	 * @throws SQLException
	 */
	private OfflineKasa getOfflineKasa(Kasa kasa, Connection connection) throws SQLException {
		//select statement
		StringBuilder sb = new StringBuilder();
		// Joins the register with its receipt and order counters and with the 'version' parameter
		// row; the column aliases are what fetchData reads into OfflineKasa.
		sb.append("select k.sifra sifra, k.godina godina, k.datum datum, ")
		.append("k.tecaj tecaj, bn.next_value sljedeci_broj_narudzbe, br.next_value sljedeci_broj_racuna, p.value verzija_baze ")
		.append(" from m_pos_kase k, t_pos_racuni_brojac br, t_pos_narudzbe_brojac bn, m_pos_parametar p ")
		.append(" where k.id = br.id_kase ")
		.append(" and k.id = bn.id_kase ")
		.append(" and p.key = 'version' ")
		.append(" and k.sifra = ?");
		
		String query = sb.toString();
		
		PreparedStatement statement = connection.prepareStatement(query);
		OracleUtils.setObjectToPreparedStatement(statement, 1, kasa.getSifra(), java.sql.Types.VARCHAR);
		ResultSet resultSet = statement.executeQuery();
		
		// Only the first matching row is used.
		if (resultSet.next()) {
			OfflineKasa offlineKasa = OracleUtils.fetchData(resultSet, OfflineKasa.class);
			statement.close();
			return offlineKasa;
		} else {
			statement.close();
			// A missing register or counter row becomes an SQLException naming the sifra, which
			// doProcessorStuff wraps.
			throw new SQLException(BUNDLE.getString("message.bazaNeSadrzavaPodatkeTrenutnoOdbraneKase")+" "+kasa.getSifra()+".");
		}
	}

	/**
	 * Dohvat svih računa za unešeni datum.<br>
	 * 
	 * @param datum
	 * @param kasa
	 * @param connection
	 * @return lista računa
	 * @throws SQLException
	 * @throws ProcessorException 
	 */
	private LinkedList<OfflineRacun> getRacuni(Date datum, Kasa kasa, Connection connection) throws SQLException {

		LinkedList<OfflineRacun> racuni = new LinkedList<>();

		//select statement
		StringBuilder sb = new StringBuilder();

		// Takes only numbered receipts of that date and register, in number order. Left joins let
		// the storno, target and tax event be absent, and a missing storno gives storno_rbn -1.
		// Both sifra_konobara and sifra_creatora come from the same waiter row.
		sb.append("select r.*, cj.sifra sifra_cjenika, kon.sifra sifra_konobara, kon.sifra sifra_creatora, ").append("coalesce(sto.redni_broj_narudzbe,-1) storno_rbn, sto.godina storno_godina, tar.redni_broj_narudzbe target_rbr, ").append("tar.godina target_godina, k.sifra kasa_sifra, por.sifra porezni_dog_sifra ").append("from ").append("t_pos_racuni r ").append("inner join m_pos_kase k on (r.id_kase = k.id) ").append("inner join m_pos_cjenici cj on (r.id_cjenika = cj.id) ").append("inner join m_pos_konobari kon on (r.id_konobara = kon.id) ").append("left join m_pos_porezni_dogadjaj por on (r.porezni_dogadjaj_id = por.id) ").append("left join t_pos_racuni sto on (r.id_storna = sto.id) ").append("left join t_pos_racuni tar on (r.id_target = tar.id) ").append("where ").append("r.redni_broj_racuna is not null ").append("and r.datum = ? ").append("and k.sifra = ? ").append("order by r.redni_broj_racuna");

		String query = sb.toString();

		PreparedStatement statement = connection.prepareStatement(query);
		// The date is bound as java.sql.Date with type DATE, matching r.datum.
		OracleUtils.setObjectToPreparedStatement(statement, 1, new java.sql.Date(datum.getTime()), java.sql.Types.DATE);
		OracleUtils.setObjectToPreparedStatement(statement, 2, kasa.getSifra(), java.sql.Types.VARCHAR);
		ResultSet resultSet = statement.executeQuery();

		while (resultSet.next()) {
			OfflineRacun offlineRacun = OracleUtils.fetchData(resultSet, OfflineRacun.class);
			// Each receipt costs one query for its items, one for its payments and one more for
			// each payment's details.
			offlineRacun.setStavkeRacuna(getStavke(offlineRacun.getId(), connection));
			offlineRacun.setNaplateRacuna(getNaplate(offlineRacun.getId(), connection));
			racuni.add(offlineRacun);
		}

		statement.close();
		
		if (racuni.isEmpty()) {
			// This method and prijepisPrometaMoguc throw ProcessorException without declaring it,
			// which the compiler allows only because it is unchecked.
			throw new ProcessorException(BUNDLE.getString("message.nemaRacunaNaOdabraniDatum"));
		}

		return racuni;
	}

	/**
	 * Dohvat svih stavki za odabrani račun
	 * 
	 * @param racunId
	 * @param connection
	 * @return lista stavki
	 * @throws SQLException
	 */
	private List<OfflineStavka> getStavke(Long racunId, Connection connection) throws SQLException {
		StringBuilder sb = new StringBuilder();
		// A missing storno or attachment item gives -1. The inner join on porezna isporuka returns
		// only items that have a tax supply row.
		sb.append("select sta.*, coalesce(sto.redni_broj, -1) rbr_storna, ")
			.append("coalesce(pri.redni_broj, -1) rbr_priloga, sta.slijed slijed_naziv, sta.redoslijed_slijeda slijed_redoslijed, ")
			.append(" art.sifra artikal_sifra, cj.sifra cjenik_sifra, isp.sifra porezna_isporuka_sifra")
			.append(" from t_pos_stavke sta ").append("inner join m_pos_artikli_cjenika ac on (sta.id_artikal_cjenika = ac.id) ")
			.append("inner join m_pos_cjenici cj on (ac.id_cjenika = cj.id) ").append("inner join m_pos_artikli art on (ac.id_artikla = art.id) ")
			.append("inner join m_pos_porezna_isporuka isp on (sta.porezna_isporuka_id = isp.id) ")
			.append("left join t_pos_stavke sto on (sta.id_storna = sto.id) ")
			.append("left join t_pos_stavke pri on (sta.ID_STAVKE_PRILOGA = pri.id) ")
			.append("where sta.id_racuna = ?");
		
		String query = sb.toString();
		PreparedStatement statement = connection.prepareStatement(query);
		OracleUtils.setObjectToPreparedStatement(statement, 1, racunId, java.sql.Types.NUMERIC);

		ResultSet resultSet = statement.executeQuery();
		// populateListData maps every row into one OfflineStavka.
		List<OfflineStavka> offlineStavke = OracleUtils.populateListData(resultSet, OfflineStavka.class);
		
		statement.close();

		return offlineStavke;
	}

	/**
	 * Dohvat svih naplata za odabrani račun
	 * 
	 * @param racunId
	 * @param connection
	 * @return lista naplata računa
	 * @throws SQLException
	 */
	private List<OfflineNaplata> getNaplate(Long racunId, Connection connection) throws SQLException {
		List<OfflineNaplata> offlineNaplate = new ArrayList<>();
		
		StringBuilder sb = new StringBuilder();
		// Implicit inner joins return only payments whose id_cjenici_vn leads to an existing price
		// list.
		sb.append("select nap.*, cj.sifra")
			.append(" from t_pos_naplate_racuna nap, m_pos_cjenici_vn cjvn, m_pos_cjenici cj")
			.append(" where nap.id_cjenici_vn = cjvn.id")
			.append(" and cjvn.id_cjenika = cj.id")
			.append(" and nap.id_racuna = ?");
		
		String query = sb.toString();
		
		PreparedStatement statement = connection.prepareStatement(query);
		OracleUtils.setObjectToPreparedStatement(statement, 1, racunId, java.sql.Types.NUMERIC);

		ResultSet resultSet = statement.executeQuery();
		
		while (resultSet.next()) {
			OfflineNaplata offlineNaplata = OracleUtils.fetchData(resultSet, OfflineNaplata.class);
			// Details are fetched per payment while the payment cursor is still open on the same
			// connection.
			List<OfflineDetaljNaplate> detaljiNaplate = getDetaljiNaplate(offlineNaplata.getId(), connection);
			offlineNaplata.setDetaljiNaplate(detaljiNaplate);
			offlineNaplate.add(offlineNaplata);
		}
		
		statement.close();

		return offlineNaplate;
	}

	/**
	 * Dohvat detalja naplate
	 * 
	 * @param naplataId
	 * @param connection
	 * @return lista detalja naplate
	 * @throws SQLException
	 */
	private List<OfflineDetaljNaplate> getDetaljiNaplate(Long naplataId, Connection connection) throws SQLException {
		// Returns every detail row for the payment; an empty list is possible.
		String query = "select * from t_pos_detalji_naplate where id_naplate_racuna = ?";
		
		PreparedStatement statement = connection.prepareStatement(query);
		OracleUtils.setObjectToPreparedStatement(statement, 1, naplataId, java.sql.Types.NUMERIC);

		ResultSet resultSet = statement.executeQuery();
		List<OfflineDetaljNaplate> offlineDetaljiNaplate = OracleUtils.populateListData(resultSet, OfflineDetaljNaplate.class);
		
		statement.close();

		return offlineDetaljiNaplate;
	}
	
	/**
	 * Dohvat broja nefiskaliziranih računa
	 * 
	 * @param idKase
	 * @param datum
	 * @param connection
	 * @return broj računa
	 * @throws SQLException
	 */
	private Integer getBrojNefiskaliziranihRacuna(Long idKase, Date datum, Connection connection) throws SQLException {
		// Counts numbered receipts of the register and day that have a zastitni_kod and no jir.
		// The result goes into the log as NEFISK_RACUNI.
		String query = "select count(*) from t_pos_racuni where id_kase = ? and datum = ? and redni_broj_racuna is not null and zastitni_kod is not null and jir is null";
		
		PreparedStatement statement = connection.prepareStatement(query);
		OracleUtils.setObjectToPreparedStatement(statement, 1, idKase, java.sql.Types.NUMERIC);
		OracleUtils.setObjectToPreparedStatement(statement, 2, new java.sql.Date(datum.getTime()), java.sql.Types.DATE);
		ResultSet resultSet = statement.executeQuery();
		
		// count(*) gives a single row; if none comes back, the method returns 0.
		if (resultSet.next()) {
			int brojNefiskaliziranihRacuna = resultSet.getInt(1);
			statement.close();
			return brojNefiskaliziranihRacuna;
		} else {
			statement.close();
			return 0;
		}
	}

}
