/*
 * An event object that carries its source and the collection of added or updated objects, which
 * the getter returns unchanged.
 */
package hr.taltalix.common.persistence.event;

import java.util.Collection;
import java.util.EventObject;

@SuppressWarnings("serial")
public class AddOrUpdateEvent extends EventObject
{
	private final Collection<?> objects;
	
	public AddOrUpdateEvent(Object source, Collection<?> objects)
	{
		super(source);
		this.objects = objects;
	}
	
	public Collection<?> getAddedOrUpdatedObjects()
	{
		return objects;
	}
}
