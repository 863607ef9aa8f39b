/*
 * Declares a processor that holds connection settings (user, password, server, port, database name
 * and a service-name flag), set together through setConnectionData and read back through getters,
 * plus a connection type.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.plugins.model.ConnectionType;

public interface AlternativnaVezaKonfiguracijaProcessor extends Processor {
	public void setConnectionData(
	      String username, 		
	      String password,
	      String server,
	      Integer port,
	      String databaseName,
	      Boolean serviceName);
	
	public String getUsername();
	public String getPassword();
	public String getServer();
	public Integer getPort();
	public String getServiceName();
	
	public void setConnectionType(ConnectionType connType);
	public boolean getUseServiceName();
}
