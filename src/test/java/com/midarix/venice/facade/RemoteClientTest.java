/*
 * Runs a whole persist, find, merge and remove cycle on RafProcessSessionEJBRemote through a JNDI
 * lookup over the network instead of through @EJB injection. The lookup is built from the OpenEJB
 * client factory and the port in Container.ejbdPort. Each step then checks the stored processId,
 * so the cycle is followed by id alone.
 */
package com.midarix.venice.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.RafProcess;

import java.util.Properties;

import javax.annotation.ManagedBean;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

/**
 * A remote client reaches a bean's Remote interface under its mappedName, as the README shows.
 */
@ManagedBean
public class RemoteClientTest {

	@Test
	public void remoteClientPersistsFindsMergesAndRemoves() throws Exception {
		Container.inject(this);
		Properties properties = new Properties();
		// OpenEJB's client context factory makes the lookup go through the ejbd protocol rather
		// than the in-VM container.
		properties.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
		properties.setProperty(Context.PROVIDER_URL, "ejbd://127.0.0.1:" + Container.ejbdPort);
		RafProcessSessionEJBRemote bean = (RafProcessSessionEJBRemote) new InitialContext(properties).lookup("RafProcessSessionEJBBean");

		RafProcess stored = bean.persistRafProcess(new RafProcess());
		assertNotNull(stored.getProcessId());
		RafProcess example = new RafProcess();
		example.setProcessId(stored.getProcessId());
		// Only processId is set on the example, so the match rests on the generated id.
		FinderReturn found = bean.findByRafProcessLikeFR(example, new JPQLAdvancedQueryCriteria(), 0, 0);
		// A row count of exactly 1 shows that the id alone picked out the stored row.
		assertEquals(Long.valueOf(1), found.getNumQueryRows());
		assertEquals(stored.getProcessId(), ((RafProcess) found.getResultList().get(0)).getProcessId());
		assertEquals(stored.getProcessId(), bean.mergeRafProcess(stored).getProcessId());
		bean.removeRafProcess(stored);
		// The same id-only example finds nothing once the row is removed.
		assertTrue(bean.findByRafProcessLike(example, new JPQLAdvancedQueryCriteria(), 0, 0).isEmpty());
	}
}
