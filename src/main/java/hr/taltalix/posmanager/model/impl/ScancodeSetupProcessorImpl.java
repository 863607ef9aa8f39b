/*
 * Writes a till's scancode button actions to the database and reads them back as button states.
 * Callers first set the till, the scancode-to-article map, the filter map, the group lists and the
 * button states; doProcessorStuff then builds one action per button, encoded as "/s/" plus an
 * article code, "/g/" plus a group id, or "/f/" plus a filter. It deletes stored actions with no
 * equal new action, updates the equal ones, inserts the rest, and then handles groups and their
 * links. The shared ordermanButtonStates map supplies the button look while actions are built, and
 * getOrdermanButtonStates rebuilds that map from stored actions.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.ScancodeTip;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.posmanager.model.OrdermanButtonState;
import hr.taltalix.posmanager.model.ScancodeSetupProcessor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScancodeSetupProcessorImpl extends AbstractProcessor implements ScancodeSetupProcessor {

	/**
	 * Maps scancode to article; entries with a null article produce no action.
	 */
	private Map<Integer, Artikal> mapping;
	private OrdermanService ordermanService;
	private Kasa kasa;
	private List<OmanGrupaArtikla> omanGrupe;
	private List<OmanGrupaArtikla> grupaArtikalaDeleteList;
	/**
	 * Maps scancode to filter text; it is iterated without a null check, so it must be set before
	 * doProcessorStuff.
	 */
	private Map<Integer, String> filterMapping;
	/**
	 * Keyed by scancode; it is read while actions are built, so it must be non-null before
	 * doProcessorStuff.
	 */
	private Map<Integer, OrdermanButtonState> ordermanButtonStates;
	private ArtikalService artikalService;
	private HashMap<Long, Integer> redosljedVezaArtikala;
	/**
	 * Set by saveOmanGrupaArtikalaVeza and written only at the end of doProcessorStuff.
	 */
	private Collection<OmanGrupaArtikalaVeza> omanGrupeArtikalaVeza;
	
	
	public ArtikalService getArtikalService() {
		return artikalService;
	}
	
	public void setArtikalService(ArtikalService artikalService) {
		this.artikalService = artikalService;
	}
	public List<OmanGrupaArtikla> getOmanGrupe() {
		return omanGrupe;
	}

	public void setOmanGrupe(List<OmanGrupaArtikla> omanGrupe) {
		this.omanGrupe = omanGrupe;
	}

	@Override
	public void setMapping(Map<Integer, Artikal> mapping) throws ProcessorException  {
		checkProcessorState();
		this.mapping = mapping;
	}

	@Override
	public void setMappingGrupeArtikala() throws ProcessorException {
		checkProcessorState();
	}

	@Override
	public void saveOmanGrupa(OmanGrupaArtikla artikla)
			throws ProcessorException {
		checkProcessorState();
		ordermanService.save(artikla);
	}
	
	/**
	 * The action is looked up by the group held in bs, not by artikla. Its code becomes "/g/" plus
	 * that group's id, for example "/g/7". The action is saved before the group.
	 */
	public void saveOrdermanButtonStateForOmanGrupa(OmanGrupaArtikla artikla, OrdermanButtonState bs) throws ProcessorException{
		checkProcessorState();
		OmanGrupaArtikla grupa = bs.getGrupa();
		ScancodeAkcija sa = ordermanService.findByKasaOmanGrupaArtikla(kasa, grupa);
		sa.setSifraAkcije("/g/" + grupa.getId());
		sa.setTIP(ScancodeTip.GRUPA);
		if (bs.getButtonColor() != null) {
			// Color.getRGB packs the color into one int;
			// fillOrdermanButtonStateWithScancodeAkcijaInformation turns it back into a Color.
			sa.setButtonColor(bs.getButtonColor().getRGB());
		}
		sa.setButtonText(bs.getButtonText()); 
		sa.setButtonTextBoldState((bs.getButtonTextBoldState()? "Y" : "N"));
		sa.setButtonTextCenteredState((bs.isTextCentered()? "Y" : "N"));
		sa.setButtonTextSize(bs.getButtonTextSize());
		
		ordermanService.save(sa);
		ordermanService.save(artikla);
	}

	@Override
	public void saveArtikliVeza(OmanGrupaArtikalaVeza veza)
			throws ProcessorException {
		ordermanService.save(veza);
	}

	@Override
	public void deleteArtikliVeza(Long grupaArtikala, Long artikal) {
		ordermanService.delete(grupaArtikala, artikal);
	}
	
	
	@Override
	public void setKasa(Kasa kasa) throws ProcessorException {
		checkProcessorState();
		this.kasa = kasa;
	}

	/**
	 * The order is: validate inputs, build the desired actions (a new group with a scancode is
	 * saved first, so its action carries its id), delete stale rows, update matching rows, insert
	 * the rest, then delete the listed groups and save the groups and their links.
	 */
	@Override
	public void doProcessorStuff() throws ProcessorException {
		checkObjects();
		// Builds the actions in this order: articles, then groups, then filters.
		List<ScancodeAkcija> aktivnaMapiranja = filterOnlyValid();
		createAndDeleteDeathrow(aktivnaMapiranja);
		// A copy, because updateExistingDatabaseEntries removes the matched actions from it and
		// only the unmatched ones should reach saveNew.
		ArrayList<ScancodeAkcija> novaAktivnaMapiranja = new ArrayList<>(aktivnaMapiranja);
		// Read again after the deletion, so only the surviving rows are updated.
		Collection<ScancodeAkcija> postojece = ordermanService.findByKasa(kasa);
		updateExistingDatabaseEntries(postojece, novaAktivnaMapiranja);
		saveUpdated(postojece);
		saveNew(novaAktivnaMapiranja);
		deleteGrupaArtikala();
		ordermanService.saveAllOmanGrupeArtikala(omanGrupe);
		ordermanService.saveAllOmanGrupaArtVeza(omanGrupeArtikalaVeza);
		
		//TODO: napravi save/delete zadnje, napravi sve jednim iteratorom
	}
	
	private void deleteGrupaArtikala(){
		// A null or empty list skips the service entirely.
		if(this.grupaArtikalaDeleteList!=null && !this.grupaArtikalaDeleteList.isEmpty()){
			try {
				for (OmanGrupaArtikla artikla : grupaArtikalaDeleteList) {
					// The group's links are removed before the group itself.
					ordermanService.deleteAllGartVezeByGrupa(artikla);
					ordermanService.delete(artikla);
				}
			}
			catch (ServiceException ex) {
				throw new ProcessorException(BUNDLE.getString("error.orderman.neMoguDodatiNoveArtikle"), ex);
			}
		}
	}

	private void saveNew(ArrayList<ScancodeAkcija> novaAktivnaMapiranja) {
		// An empty list skips the service call.
		if (novaAktivnaMapiranja == null || novaAktivnaMapiranja.isEmpty()) {
			return;
		}
		try {
			ordermanService.saveAll(novaAktivnaMapiranja);
		}
		catch (ServiceException ex) {
			throw new ProcessorException(BUNDLE.getString("error.orderman.neMoguDodatiNoveArtikle"), ex);
		}
	}

	private void saveUpdated(Collection<ScancodeAkcija> postojece) {
		if (postojece == null || postojece.isEmpty()) {
			return;
		}
		try {
			ordermanService.saveAll(postojece);
		}
		catch (ServiceException ex) {
			throw new ProcessorException(BUNDLE.getString("error.orderman.neMoguUpdateNoveArtikle"), ex);
		}
	}

	private void updateExistingDatabaseEntries(Collection<ScancodeAkcija> postojece, ArrayList<ScancodeAkcija> novaAktivnaMapiranja) {
		if (postojece == null) {
			// Nema nicega u postojecem pa ne treba checkirati.
			return;
		}
		// Iterates over a copy, because removing from the list being iterated would throw
		// ConcurrentModificationException.
		ArrayList<ScancodeAkcija> novoKopiranaMapiranja = new ArrayList<>(novaAktivnaMapiranja);
		for (ScancodeAkcija novaAktivnaAkcija : novoKopiranaMapiranja) {
			for (ScancodeAkcija existing : postojece) {
				// A stored row takes the new code, type and button look. remove(sa) then drops the
				// new action that is equal to it, so that action is not inserted a second time,
				// and the changed row is saved later by saveUpdated.
				if (existing.equals(novaAktivnaAkcija)) {
					existing.setSifraAkcije(novaAktivnaAkcija.getSifraAkcije());
					existing.setTIP(novaAktivnaAkcija.getTIP());
					ScancodeAkcija sa = fillScancodeAkcijaWithOrdermanButtonInformation(existing);
					novaAktivnaMapiranja.remove(sa);
				}
			}
		}
	}

	private ScancodeAkcija fillScancodeAkcijaWithOrdermanButtonInformation(ScancodeAkcija sca) {
		// The lookup uses the scancode. With no stored state the action keeps its current look.
		OrdermanButtonState bs = ordermanButtonStates.get(sca.getScancode());
		if(bs == null){
			return sca;
		}
		// A null color leaves the stored color as it is, while text, bold, centering and size are
		// always overwritten.
		if(bs.getButtonColor() != null){
			sca.setButtonColor(bs.getButtonColor().getRGB());
		}
		sca.setButtonText(bs.getButtonText());
		sca.setButtonTextBoldState((bs.getButtonTextBoldState()? "Y" : "N"));
		sca.setButtonTextCenteredState((bs.isTextCentered()? "Y" : "N"));
		sca.setButtonTextSize(bs.getButtonTextSize());		
		return sca;
	}

	private void createAndDeleteDeathrow(List<ScancodeAkcija> novaAktivnaMapiranja) {
		Collection<ScancodeAkcija> postojece = ordermanService.findByKasa(kasa);
		if(postojece == null ){
			return;
		}
		// removeAll uses ScancodeAkcija.equals, so the rows that remain are those with no equal
		// new action, and those rows are deleted.
		postojece.removeAll(novaAktivnaMapiranja);
		if (!postojece.isEmpty()) {
			try {
				ordermanService.deleteAll(postojece);
			}
			catch (ServiceException ex) {
				throw new ProcessorException(BUNDLE.getString("error.orderman.neMoguObrisatiScancodeAkciju"), ex);
			}
		}
	}

	/**
	 * Only the till, the article map and the service are checked; the other inputs are assumed to
	 * be set.
	 */
	private void checkObjects() {
		if (kasa == null) {
			throw new ProcessorException(BUNDLE.getString("error.kasaNull"));
		}
		if (mapping == null) {
			throw new ProcessorException(BUNDLE.getString("error.linkoviNull"));
		}
		if (ordermanService == null) {
			throw new ProcessorException(BUNDLE.getString("error.ordermanServiceNull"));
		}
	}

	private List<ScancodeAkcija> filterOnlyValid() {
		LinkedList<ScancodeAkcija> retList = new LinkedList<>();
		for (Map.Entry<Integer, Artikal> entry : mapping.entrySet()) {
			Artikal artikal = entry.getValue();
			if (artikal == null) {
				continue;// skip ovaj entry, ima veze za to
			}
			ScancodeAkcija sca = new ScancodeAkcija(kasa, entry.getKey());
			// An article with code 123 gives "/s/123".
			sca.setSifraAkcije("/s/" + artikal.getSifra());
			sca.setTIP(ScancodeTip.ARTIKAL);
			sca = fillScancodeAkcijaWithOrdermanButtonInformation(sca);
			retList.add(sca);
		}
		addScancodeGrupe(retList);
		addFilteriScancode(retList);
		return retList;
	}

	/**
	 * Clears the shared map and refills it from the given actions, one state per scancode, so a
	 * later action overwrites an earlier one with the same scancode.
	 */
	private void resetOrdermanButtonStateMap(LinkedList<ScancodeAkcija> svi) {
		ordermanButtonStates.clear();
		OrdermanButtonState bs;
		for(ScancodeAkcija sca : svi){
			bs = fillOrdermanButtonStateWithScancodeAkcijaInformation(sca, new OrdermanButtonState());
			ordermanButtonStates.put(bs.getScanCodeBtnIndex(), bs);
		}
	}
	
	private OrdermanButtonState fillOrdermanButtonStateWithScancodeAkcijaInformation(ScancodeAkcija sca, OrdermanButtonState bs){
		bs.setScanCodeBtnIndex(sca.getScancode());
		bs.setButtonText(sca.getButtonText());
		
		// Only one of the keys s, g or f can be present. If the code is not recognized, or its
		// lookup returns null, the article, filter and group on bs are left as they were.
		Map<String, Object> akcijaTip = getScancodeActionType(sca);
		if(akcijaTip.get("s") != null){
			bs.setArtikal((Artikal)akcijaTip.get("s"));
			bs.setFilter(null);
			bs.setGrupa(null);
		}
		if(akcijaTip.get("g") != null){
			bs.setArtikal(null);
			bs.setFilter(null);
			bs.setGrupa((OmanGrupaArtikla)akcijaTip.get("g"));
		}
		if(akcijaTip.get("f") != null){
			bs.setArtikal(null);
			bs.setFilter((String)akcijaTip.get("f"));
			bs.setGrupa(null);
		}
		
		bs.setScancodeActionCode(sca.getSifraAkcije());
		if(sca.getButtonColor() != null){
			bs.setButtonColor(new Color(sca.getButtonColor()));
		}
		// Expects the bold and centered states to be non-null strings; "Y" means true.
		bs.setButtonTextBoldState(sca.getButtonTextBoldState().equals("Y"));
		bs.setTextCentered(sca.getButtonTextCenteredState().equals("Y"));
		
		if(sca.getButtonTextSize() != null){
			bs.setButtonTextSize(sca.getButtonTextSize());
		}else{
			// A stored size of null defaults to 11.
			bs.setButtonTextSize(11);
		}
		return bs;
	}
	
	private Artikal getArtikalForScancodeActionCode(String scancodeActionCode){
		return artikalService.findByKasaSifra(this.kasa, scancodeActionCode);
	}
	
	private OmanGrupaArtikla getOmanGrupaArtiklaForScancodeActionCode(String scancodeActionCode){
		OmanGrupaArtikla omanGrupaArtikla = null;
		// The code must be numeric; new Long throws NumberFormatException otherwise.
		Long grupaId = new Long(scancodeActionCode);
		// The double cast goes through a raw Collection so the service result can be used as a
		// collection of groups.
		Collection<OmanGrupaArtikla> dbGroups = (Collection<OmanGrupaArtikla>) (Collection) ordermanService.findByKasaOmanGrupe(kasa);
		// Linear search over the till's groups; null is returned when no id matches.
		for(OmanGrupaArtikla artikla : dbGroups){
			if(artikla.getId().equals(grupaId)){
				omanGrupaArtikla = artikla;
				break;
			}
		}
		return omanGrupaArtikla;
	}
	
	private Map<String, Object> getScancodeActionType(ScancodeAkcija sca){
		Map<String, Object> sat = null;
		if(sca == null){
			return sat;
		}
		sat = new HashMap<>();
		// "/s/123" splits into "", "s" and "123", which is three parts. A code with more slashes,
		// or with an empty value such as "/f/" (two parts, since trailing empty strings are
		// dropped), gives an empty map.
		String[] split = sca.getSifraAkcije().split("/");
		if(split.length == 3){
			if(split[1].equals("s")){
				sat.put(split[1], getArtikalForScancodeActionCode(split[2]));
			}
			if(split[1].equals("f")){
				sat.put(split[1], split[2]);
			}
			if(split[1].equals("g")){
				sat.put(split[1], getOmanGrupaArtiklaForScancodeActionCode(split[2]));
			}
		}
		return sat;
	}
	
	private void addFilteriScancode(LinkedList<ScancodeAkcija> retList) {
		for (Map.Entry<Integer, String> entry : filterMapping.entrySet()) {
			// Null keys are skipped; the action gets the till id directly instead of through the
			// two-argument constructor.
			if(entry.getKey() != null){
				ScancodeAkcija sca = new ScancodeAkcija();
				sca.setScancode(entry.getKey());
				sca.setKasaId(kasa.getId());
				sca.setSifraAkcije("/f/" + entry.getValue());
				sca.setTIP(ScancodeTip.FILTER);
				sca = fillScancodeAkcijaWithOrdermanButtonInformation(sca);
				retList.add(sca);
			}
		}
	}

	private void addScancodeGrupe(LinkedList<ScancodeAkcija> retList) {
		for(OmanGrupaArtikla oga : omanGrupe){
			// A scancode of 0 means the group has no button.
			if(oga.getScancode() != 0){
				if(oga.getId() == null){
					// Without this save the id would be null and the code would read "/g/null".
					// The save happens while the actions are being built, before any deletion.
					ordermanService.save(oga);
				}
				ScancodeAkcija sca = new ScancodeAkcija(kasa, oga.getScancode());
				sca.setSifraAkcije("/g/" + oga.getId());
				sca.setTIP(ScancodeTip.GRUPA);
				sca = fillScancodeAkcijaWithOrdermanButtonInformation(sca);
				retList.add(sca);
			}
		}
	}

	public OrdermanService getOrdermanService() {
		return ordermanService;
	}

	public void setOrdermanService(OrdermanService ordermanService) {
		this.ordermanService = ordermanService;
	}

	@Override
	public void setOmanGrupeArtikala(List<OmanGrupaArtikla> omanGrupe) {
		checkProcessorState();
		this.omanGrupe = omanGrupe;
	}

	@Override
	public void setGrupaArtikalaDeleteList(
			List<OmanGrupaArtikla> grupaArtikalaDeleteList) {
		checkProcessorState();
		this.grupaArtikalaDeleteList = grupaArtikalaDeleteList;
	}

	@Override
	public void setFilterMapping(Map<Integer, String> filterMapping)
			throws ProcessorException {
		checkProcessorState();
		this.filterMapping = filterMapping;
	}

	@Override
	public Map<Integer, OrdermanButtonState> getOrdermanButtonStates() {
		// The service result is iterated without a null check.
		Collection<ScancodeAkcija> svi = ordermanService.findByKasa(kasa);
		Map<Integer, OrdermanButtonState> nespremljena = ordermanButtonStates;
		ordermanButtonStates = new HashMap<>();
		// Only actions with non-empty button text become button states.
		// Two actions with the same scancode keep only the later one.
		for(ScancodeAkcija sca : svi){
			if(sca.getButtonText() != null && sca.getButtonText().length() != 0){
				OrdermanButtonState bs = fillOrdermanButtonStateWithScancodeAkcijaInformation(sca, new OrdermanButtonState());
				ordermanButtonStates.put(bs.getScanCodeBtnIndex(), bs);
			}
		}
		// Unsaved designs from setOrdermanButtonStates win over stored ones; buttons without an action are left out.
		if(nespremljena != null){
			for(OrdermanButtonState bs : nespremljena.values()){
				if(bs.getScancodeActionCode() != null){
					ordermanButtonStates.put(bs.getScanCodeBtnIndex(), bs);
				}
			}
		}
		// Returns the field itself, so changes the caller makes to it are the states the next
		// doProcessorStuff reads.
		return ordermanButtonStates;
	}
	
	public void setOrdermanButtonStates(Map<Integer, OrdermanButtonState> bs){
		// Stored by reference; getOrdermanButtonStates later merges these unsaved states over the
		// stored ones.
		this.ordermanButtonStates = bs;
	}

	@Override
	public void saveOmanGrupaArtikalaVeza(
			Collection<OmanGrupaArtikalaVeza> omanGrupeArtikalaVeza) {
		// Only stores the links; they are written at the end of doProcessorStuff.
		this.omanGrupeArtikalaVeza = omanGrupeArtikalaVeza;
	}
}
