/*
 * Copies the configuration of one Kasa onto a set of other Kasa records, in a fixed call order:
 * setSourceKasa marks the processor STARTED, setTargetKase (which requires STARTED) stores the
 * targets, and finish reloads the source, runs copySettings for each target and sets FINISHED.
 * copySettings works from the lower level up. It replaces the target's GrupaStavaka rows, reorders
 * the target's active VrstaNaplate by matching sifra, merges VrstaNaplateSlika images through a
 * separate save processor bean, and sets isIspisNarudzbe on each active MjestoTroska. Last, it
 * copies the Kasa's own fields and saves it once. All services come from the Spring
 * ApplicationContext, so setApplicationContext must run before finish.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.GrupaStavaka;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.MjestoTroskaService;
import hr.taltalix.pos.data.PrintParametri;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.posmanager.model.KopiranjeKonfiguracijeKaseProcessor;
import hr.taltalix.posmanager.model.VrstaNaplateSlikaSaveProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class KopiranjeKonfiguracijeKaseProcessorImpl implements KopiranjeKonfiguracijeKaseProcessor,
		ApplicationContextAware
{

	/**
	 * Holds the localized texts used for the exceptions thrown in this class.
	 */
	private final static ResourceBundle BUNDLE = UtilitiesText
			.getResourceBundleForName("Processor");
	static final Log logger = LogFactory.getLog(KopiranjeKonfiguracijeKaseProcessor.class);
	/**
	 * Starts as FINISHED, so setTargetKase and finish fail with error.illegalState until
	 * setSourceKasa has been called.
	 */
	private ProcessorState processorState = ProcessorState.FINISHED;
	private Kasa source;
	/**
	 * A HashSet, so a Kasa that appears several times in the supplied collection (by
	 * equals/hashCode) is copied to only once.
	 */
	private Set<Kasa> targets = new HashSet<Kasa>();
	private KasaService kasaService;
	
	private MjestoTroskaService mjestoTroskaService;
	
	private CjenikService cjenikService;
	private VrstaNaplateService vrstaNaplateService;
	private VrstaNaplateSlikaService vrstaNaplateSlikaService;
	
	/**
	 * Kept because copySettings fetches the vrstaNaplateSlikaSaveProcessor bean from it for every
	 * target.
	 */
	private ApplicationContext applicationContext;

	@Override
	public void setSourceKasa (Kasa source) throws ProcessorException
	{
		// Setting the source restarts the workflow; targets stored by an earlier call stay until
		// setTargetKase replaces them.
		processorState = ProcessorState.STARTED;
		this.source = source;
	}

	@Override
	public void setTargetKase (Collection<Kasa> kase) throws ProcessorException
	{
		checkProcessorState();
		// A null or empty target collection is rejected with an exception that has no message
		// text.
		if (null == kase || kase.isEmpty())
			throw new IllegalArgumentException();
		// The check relies on Kasa equals, so it only triggers when a target compares equal to the
		// source given earlier.
		if (kase.contains(source))
		{
			throw new IllegalArgumentException(BUNDLE
					.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
		}

		// Replaces targets from any earlier call instead of adding to them.
		targets.clear();
		targets.addAll(kase);
	}

	@Override
	public void finish () throws ProcessorException
	{
		checkProcessorState();
		// Reloads the source so the copy reads its persisted state rather than the instance passed
		// to setSourceKasa.
		source = kasaService.find(source);
		for (Kasa kasa : targets)
		{
			copySettings(kasa);
		}
		// Reached only when every target is copied; an exception from copySettings leaves the
		// processor STARTED.
		processorState = ProcessorState.FINISHED;
	}

	@Override
	public Collection<VrstaNaplate> getAktivneVrsteNaplate (Kasa kasa)
			throws ProcessorException
	{
		// A set, so a VrstaNaplate linked through several active CjenikVrstaNaplate rows is
		// returned once.
		HashSet<VrstaNaplate> vrsteNaplate = new HashSet<VrstaNaplate>();
		Collection<CjenikVrstaNaplate> cjeniciVrstaNaplate = vrstaNaplateService
				.findAktivniCjeniciVrsteNaplate(kasa);
		for (CjenikVrstaNaplate cjenikVrstaNaplate : cjeniciVrstaNaplate)
		{
			// Rows whose isAktivno is false are skipped, even though they came back from
			// findAktivniCjeniciVrsteNaplate.
			if (cjenikVrstaNaplate.isAktivno())
			{
				vrsteNaplate.add(cjenikVrstaNaplate.getVrstaNaplate());
			}
		}
		return vrsteNaplate;
	}

	/**
	 * Finds the source order for a target payment type by sifra: if a source type with the same
	 * sifra has redosljed 3, it returns 3. If no source type has that sifra, the target keeps its
	 * own redosljed.
	 */
	private int getRedosljedZaVrstuNaplate (VrstaNaplate vrstaNaplate,
			Collection<VrstaNaplate> aktivneVrsteNaplate)
	{
		for (VrstaNaplate vn : aktivneVrsteNaplate)
		{
			if (vrstaNaplate.getSifra().equals(vn.getSifra()))
				return vn.getRedosljed();
		}
		return vrstaNaplate.getRedosljed();
	}

	/**
	 * Each step reloads the target through kasaService.find, so later steps see rows saved by
	 * earlier ones; the Kasa fields are written last with a single save.
	 */
	private void copySettings (Kasa target)
	{
		// Prvo niža razina...
		target = kasaService.find(target);
		// The existing groups are deleted first, so the target ends up holding copies of the
		// source's GrupaStavaka only.
		kasaService.deleteGrupeStavaka(target);
		Collection<GrupaStavaka> gss = kasaService.findGrupeStavaka(source);
		for (GrupaStavaka gs : gss)
		{
			// Copy constructor plus the target's kasaId; each copy is saved as a new row.
			GrupaStavaka gsnew = new GrupaStavaka(gs);
			gsnew.setKasaId(target.getId());
			kasaService.save(gsnew);
		}

		target = kasaService.find(target);

		Collection<VrstaNaplate> vrsteNaplate1 = getAktivneVrsteNaplate(source);
		Collection<VrstaNaplate> vrsteNaplate2 = getAktivneVrsteNaplate(target);
		// Skipped when the source has no active payment types, which leaves the target's order
		// untouched.
		if (vrsteNaplate1 != null && !vrsteNaplate1.isEmpty()
				&& vrsteNaplate2 != null)
		{
			for (VrstaNaplate vr : vrsteNaplate2)
			{
				int redosljed = getRedosljedZaVrstuNaplate(vr, vrsteNaplate1);
				vr.setRedosljed(redosljed);
				vrstaNaplateService.save(vr);
			}
		}

		// A mutable set of source images; matched entries are removed so that only the unmatched
		// ones are added below.
		Set<VrstaNaplateSlika> vrsteNaplateSlike1 = new HashSet<VrstaNaplateSlika>(
				vrstaNaplateSlikaService.findByKasa(source));
		Collection<VrstaNaplateSlika> vrsteNaplateSlike2 = vrstaNaplateSlikaService
				.findByKasa(target);
		Collection<VrstaNaplate> vrsteNaplate = vrstaNaplateService
				.findByKasa(target);

		// Images are merged only when the target has at least one VrstaNaplate.
		if (vrsteNaplate != null && !vrsteNaplate.isEmpty())
		{
			for (VrstaNaplateSlika vn2 : vrsteNaplateSlike2)
			{
				// Iterates over a copy because vn1 may be removed from vrsteNaplateSlike1 inside
				// the loop.
				for (VrstaNaplateSlika vn1 : new HashSet<VrstaNaplateSlika>(
						vrsteNaplateSlike1))
				{
					// Images are matched across registers by the sifra of their VrstaNaplate,
					// since ids differ per Kasa; this makes two service lookups for every pair.
					if (vrstaNaplateService.findById(vn1.getVrstaNaplateId()).getSifra()
							.equals(vrstaNaplateService.findById(vn2.getVrstaNaplateId()).getSifra()))
					{
						vn2.setSlika(vn1.getSlika());
						vrsteNaplateSlike1.remove(vn1);
					}
				}
			}

			// Each source image with no target counterpart becomes a new VrstaNaplateSlika row for
			// the target.
			for (VrstaNaplateSlika vn1 : vrsteNaplateSlike1)
			{
				VrstaNaplateSlika vns = new VrstaNaplateSlika();
				vns.setKasaId(target.getId());
				vns.setSlika(vn1.getSlika());

				VrstaNaplate vns1 = vrstaNaplateService
						.findById(vn1.getVrstaNaplateId());
				VrstaNaplate vns2 = vrstaNaplateService.findByKasaSifra(target,
						vns1.getSifra());
				// If the target has no VrstaNaplate with that sifra, the new row gets no
				// VrstaNaplate id.
				if (null != vns2)
					vns.setVrstaNaplateId(vns2.getId());

				vrsteNaplateSlike2.add(vns);
			}

			// Saving is delegated to a separate bean, which receives the updated and the new
			// images together through setKasa, setVrsteNaplateSlika and finish.
			VrstaNaplateSlikaSaveProcessor saveProcessor = (VrstaNaplateSlikaSaveProcessor) applicationContext
					.getBean("vrstaNaplateSlikaSaveProcessor");
			saveProcessor.setKasa(target);
			saveProcessor.setVrsteNaplateSlika(vrsteNaplateSlike2);
			saveProcessor.finish();
		}

		Kasa target2 = kasaService.find(target);

		Collection<MjestoTroska> mts = mjestoTroskaService
				.findAktivniByKasa(target2);
		for (MjestoTroska mt : mts)
		{
			// The flag comes from the source's MjestoTroska with the same sifra, as the service
			// determines.
			boolean ispisNarudzbe = mjestoTroskaService.isIspisNarudzbe(source,
					mt.getSifra());
			mt.setIspisNarudzbe(ispisNarudzbe);
			mjestoTroskaService.save(mt);
		}
		
		// Onda viša razina...
		Kasa target3 = kasaService.find(target2);

		// Datum and godina are copied only if the target has the source's godina and no closed
		// receipts for it (see canSetDatum).
		if (canSetDatum(target3, source.getGodina()))
		{
			target3.setDatum(source.getDatum());
			target3.setGodina(source.getGodina());
		}
		target3.setValuta(source.getValuta());
		target3.setDomacaValuta(source.getDomacaValuta());
		target3.setMaxBrojIspisaRacuna(source.getMaxBrojIspisaRacuna());
		target3.setTecaj(source.getTecaj());
		target3.setKorekcijaTecaja(source.getKorekcijaTecaja());
		target3.setPrikazProtuvrijednosti(source.isPrikazProtuvrijednosti());
		target3.setAutomatskeNarudzbe(source.isAutomatskeNarudzbe());
		target3.setDefaultSmjestajniObjekt(source.getDefaultSmjestajniObjekt());
		target3.setDefaultOrganizacijskaJedinica(source
				.getDefaultOrganizacijskaJedinica());
		target3.setPrikazBrojaGostiju(source.isPrikazBrojaGostiju());
		target3.setPrikazOsnoviceNaRacunu(source.isPrikazOsnoviceNaRacunu());
		target3.setIspisGrupeStavaka(source.isIspisGrupeStavaka());
		
		target3.setObavezanUnosStornoNapomene(source.isObavezanUnosStornoNapomene());
		target3.setObavezanUnosBrojaGostiju(source.isObavezanUnosBrojaGostiju());
		target3.setObavezanUnosBrojaStola(source.isObavezanUnosBrojaStola());
		target3.setPrijenosOtvorenih(source.isPrijenosOtvorenih());
		target3.setIzvozPriZatvaranju(source.isIzvozPriZatvaranju());
		target3.setRadOtvorenimRacunima(source.isRadOtvorenimRacunima());
		target3.setViseKorisnikaPoStolu(source.isViseKorisnikaPoStolu());
		target3.setPrijavaPriNaplati(source.isPrijavaPriNaplati());
		
		// Print parametri...
		PrintParametri pp1 = source.getPrintParametri();
		PrintParametri pp2 = target3.getPrintParametri();
		// There are four cases. Both null leaves none; source only creates a copy; both present
		// copies the values into the target's existing object; target only is cleared to null.
		if (null == pp2)
		{
			if (null != pp1)
			{
				pp2 = new PrintParametri(pp1);
				target3.setPrintParametri(pp2);
				// Sets the back-reference, so the PrintParametri belongs to the target Kasa.
				pp2.setKasa(target3);
			}
		} else
		{
			if (null != pp1)
			{
				pp2.copy(pp1);
				target3.setPrintParametri(pp2);
				pp2.setKasa(target3);
			} else
			{
				target3.setPrintParametri(null);
			}
		}

		target3.setJedanCjenikPoRacunu(source.isJedanCjenikPoRacunu());
		String derCjenik = source.getDefaultCjenikSifra();
		// The default cjenik sifra is kept only if the target has a cjenik with that sifra;
		// otherwise it is set to null.
		boolean derCjenikExists = cjenikService.exists(target3, derCjenik);
		target3.setDefaultCjenikSifra(derCjenikExists ? derCjenik : null);

		target3.setJednaNaplataPoRacunu(source.isJednaNaplataPoRacunu());
		String derVrstaNaplate = source.getDefaultVrstaNaplateSifra();
		// Same rule for the default payment type: it is kept only if it exists on the target.
		boolean derVrstaNaplateExists = vrstaNaplateService.exists(target3,
				derVrstaNaplate);
		target3
				.setDefaultVrstaNaplateSifra(derVrstaNaplateExists ? derVrstaNaplate
						: null);

		// This single save persists all the Kasa-level fields and the PrintParametri changes made
		// above.
		kasaService.save(target3);
	}

	/**
	 * With a different godina it returns false at once. With an equal godina it returns true for 0
	 * closed receipts and false for 1 or more.
	 */
	public boolean canSetDatum (Kasa kasa, int godina) throws ProcessorException
	{
		if (kasa.getGodina() != godina)
			return false;
		int countZatvoreniRacuni = kasaService.countZatvoreniRacuni(kasa,
				godina);
		return countZatvoreniRacuni == 0;
	}

	@Override
	public void setApplicationContext (ApplicationContext applicationContext)
			throws BeansException
	{
		this.applicationContext = applicationContext;
		// Beans are looked up by fixed names when the context is set.
		kasaService = (KasaService) applicationContext
				.getBean("kasaDataService");
		cjenikService = (CjenikService) applicationContext
				.getBean("cjenikService");
		vrstaNaplateService = (VrstaNaplateService) applicationContext
				.getBean("vrstaNaplateService");
		vrstaNaplateSlikaService = (VrstaNaplateSlikaService) applicationContext
				.getBean("vrstaNaplateSlikaService");
		mjestoTroskaService = (MjestoTroskaService) applicationContext
				.getBean("mjestoTroskaService");
	}

	/**
	 * Any state other than STARTED, including null, throws.
	 */
	private void checkProcessorState () throws ProcessorException
	{
		if (null == processorState
				|| !processorState.equals(ProcessorState.STARTED))
		{
			throw new ProcessorException(BUNDLE.getString("error.illegalState"));
		}
	}

}
