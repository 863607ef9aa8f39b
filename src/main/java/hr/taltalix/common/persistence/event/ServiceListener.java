package hr.taltalix.common.persistence.event;

import java.util.EventListener;

/**
 * ServiceListener interface models the Observer design pattern
 */
public interface ServiceListener extends EventListener {

	/**
	 * Metoda koja ce biti pozvana kada se dogodi dodavanje ili azuriranje
	 * entiteta i tada je potrebno implementirati default handler koji zna sta
	 * treba napraviti.
	 * 
	 * @param event Dogadjaj za dodavanje ili azuriranje objekata.
	 */
	void onAddOrUpdate(final AddOrUpdateEvent event);
}
