/*
 * Stands in for com.javaunderground.jdbc.JdbcConnectionProvider, an outside library that no
 * registry serves: it only hands out a JDBC connection for a URL, user and password. The driver
 * is found by java.sql.DriverManager (the PostgreSQL driver is on the classpath).
 */
package com.javaunderground.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public final class JdbcConnectionProvider {

	private JdbcConnectionProvider() {
	}

	/**
	 * @return a new connection; the caller closes it
	 */
	public static Connection getConnection(String url, String user, String password) throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}
}
