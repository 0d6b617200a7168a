package com.midarix.venice.facade;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

/**
 * Deploys the beans once for all tests in an embedded OpenEJB container, which also serves
 * their Remote interfaces on a free loopback port. Its database lives in memory.
 */
final class Container {

	private static EJBContainer container = null;

	static int ejbdPort = 0;

	private Container() {
	}

	/** Starts the container if need be and injects its beans and resources into the test's fields. */
	static synchronized void inject(Object test) throws NamingException, IOException {
		// One container serves the whole JVM. The method is synchronized so two tests cannot both
		// start one.
		if (container == null) {
			// Port 0 lets the system pick a free port, which is released on close for ejbd to
			// bind.
			try (ServerSocket socket = new ServerSocket(0)) {
				ejbdPort = socket.getLocalPort();
			}
			Properties properties = new Properties();
			properties.setProperty("Default JDBC Database.JdbcUrl", "jdbc:hsqldb:mem:venice");
			// Both data sources use one in-memory database, so managed and unmanaged connections
			// see the same rows.
			properties.setProperty("Default Unmanaged JDBC Database.JdbcUrl", "jdbc:hsqldb:mem:venice");
			properties.setProperty("openejb.embedded.remotable", "true");
			properties.setProperty("ejbd.port", String.valueOf(ejbdPort));
			properties.setProperty("ejbds.disabled", "true");
			// the test classes are @ManagedBean: the class that starts the container is not added again
			properties.setProperty("openejb.additionnal.callers", "");
			container = EJBContainer.createEJBContainer(properties);
		}
		// Binding under "inject" fills the test's @EJB fields, and this runs for every test
		// instance.
		container.getContext().bind("inject", test);
	}
}
