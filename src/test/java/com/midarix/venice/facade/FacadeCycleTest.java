/*
 * Each run turns one entity name into a facade field, an entity class and method names, then
 * drives that facade only by reflection through call(). setUp injects the shared container's beans
 * and finds the entity's @Id field, which newEntity and id then set and read. Because one
 * in-memory database outlives every run, row counts are checked against a total read at the start
 * of each test.
 */
package com.midarix.venice.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.finder.FinderReturn;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.annotation.ManagedBean;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.persistence.Id;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * Walks each of the fifteen facades, through its Local interface as the container deploys it,
 * through the same cycle: persist, find, page, count, merge and remove, then its error paths.
 */
@ManagedBean
@RunWith(Parameterized.class)
public class FacadeCycleTest {

	/**
	 * The name pattern {0} labels each run with its entity, so a failure report names the facade.
	 */
	@Parameters(name = "{0}")
	public static List<String> entities() {
		// Each name must equal the entity's simple class name, the facade field name with a
		// capital first letter, and the suffix in the facade's method names.
		return Arrays.asList("FrdParameterRule26272829", "FrdParameterRule3", "FrdParameterRule4", "FrdParameterRule7",
			"FrdRelatedFraudCase", "KpiPartyPeriodActual", "LogScheduleDayOfWeek", "RafApplicationObject", "RafProcess",
			"VenContactDetailType", "VenHoliday", "VenMerchantProduct", "VenOrderContactDetail", "VenOrderPaymentHistory",
			"VenProductType");
	}

	@Parameter
	public String entity;

	/**
	 * Field names must be the entity name with a lowercase first letter because setUp looks them
	 * up that way; for example, VenHoliday gives venHoliday.
	 */
	@EJB private FrdParameterRule26272829SessionEJBLocal frdParameterRule26272829;
	@EJB private FrdParameterRule3SessionEJBLocal frdParameterRule3;
	@EJB private FrdParameterRule4SessionEJBLocal frdParameterRule4;
	@EJB private FrdParameterRule7SessionEJBLocal frdParameterRule7;
	@EJB private FrdRelatedFraudCaseSessionEJBLocal frdRelatedFraudCase;
	@EJB private KpiPartyPeriodActualSessionEJBLocal kpiPartyPeriodActual;
	@EJB private LogScheduleDayOfWeekSessionEJBLocal logScheduleDayOfWeek;
	@EJB private RafApplicationObjectSessionEJBLocal rafApplicationObject;
	@EJB private RafProcessSessionEJBLocal rafProcess;
	@EJB private VenContactDetailTypeSessionEJBLocal venContactDetailType;
	@EJB private VenHolidaySessionEJBLocal venHoliday;
	@EJB private VenMerchantProductSessionEJBLocal venMerchantProduct;
	@EJB private VenOrderContactDetailSessionEJBLocal venOrderContactDetail;
	@EJB private VenOrderPaymentHistorySessionEJBLocal venOrderPaymentHistory;
	@EJB private VenProductTypeSessionEJBLocal venProductType;

	private Object bean;

	private Class<?> entityClass;

	private Field idField;

	@Before
	public void setUp() throws Exception {
		Container.inject(this);
		Field beanField = getClass().getDeclaredField(Character.toLowerCase(entity.charAt(0)) + entity.substring(1));
		bean = beanField.get(this);
		entityClass = Class.forName("com.midarix.venice.persistence." + entity);
		// Fields are private, hence setAccessible; if several carried @Id the last would win, and
		// each entity here has exactly one.
		for (Field field : entityClass.getDeclaredFields()) {
			if (field.isAnnotationPresent(Id.class)) {
				idField = field;
				idField.setAccessible(true);
			}
		}
	}

	@Test
	public void persistFindMergeAndRemove() throws Exception {
		Object first = call("persist" + entity, newEntity(null));
		assertNotNull(id(first));
		List<?> pair = (List<?>) call("persist" + entity + "List", Arrays.asList(newEntity(null), newEntity(null)));
		assertNotNull(id(pair.get(0)));
		assertNotNull(id(pair.get(1)));

		// Rows left by earlier runs or tests count too, hence at least 3 rather than exactly 3.
		int total = findAll(0, 0).size();
		assertTrue(total >= 3);
		List<?> byId = find(newEntity(id(first)), 0, 0);
		assertEquals(1, byId.size());
		assertEquals(id(first), id(byId.get(0)));
		assertEquals(2, findAll(0, 2).size());
		// Offset total - 1 leaves one row: with total 5 it skips 4 rows, so even a page size of 2
		// yields 1.
		assertEquals(1, findAll(total - 1, 2).size());
		// Offset 1 with page size 1: numQueryRows still counts all total rows while resultList
		// holds one.
		FinderReturn page = (FinderReturn) call("findBy" + entity + "LikeFR", newEntity(null), new JPQLAdvancedQueryCriteria(), 1, 1);
		assertEquals(Long.valueOf(total), page.getNumQueryRows());
		assertEquals(1, page.getResultList().size());

		Object merged = call("merge" + entity, first);
		assertNotSame(first, merged);
		assertEquals(id(first), id(merged));
		List<?> mergedPair = (List<?>) call("merge" + entity + "List", Arrays.asList(pair.get(0), pair.get(1)));
		assertEquals(id(pair.get(1)), id(mergedPair.get(1)));
		assertEquals(total, findAll(0, 0).size());
		// A null key makes merge insert, raising the count by one.
		Object created = call("merge" + entity, newEntity(null));
		assertNotNull(id(created));
		assertEquals(total + 1, findAll(0, 0).size());

		call("remove" + entity, first);
		assertTrue(find(newEntity(id(first)), 0, 0).isEmpty());
		call("remove" + entity + "List", Arrays.asList(pair.get(0), pair.get(1), created));
		// There were total + 1 rows; removing first, the pair and created takes away 4, leaving
		// total - 3.
		assertEquals(total - 3, findAll(0, 0).size());
	}

	@Test
	public void duplicatePersistAndNullCriteriaFail() throws Exception {
		Object stored = call("persist" + entity, newEntity(null));
		int total = findAll(0, 0).size();
		// Persisting with a key that is already stored must fail and, as the next line checks, add
		// no row.
		assertMessage("exists!", assertThrows(EJBException.class, () -> call("persist" + entity, newEntity(id(stored)))));
		assertEquals(total, findAll(0, 0).size());
		String nullCriteria = "A query has been initiated with null criteria.";
		assertMessage(nullCriteria, assertThrows(EJBException.class, () -> call("findBy" + entity + "Like", newEntity(null), null, 0, 0)));
		assertMessage(nullCriteria, assertThrows(EJBException.class, () -> call("findBy" + entity + "LikeFR", newEntity(null), null, 0, 0)));
		call("remove" + entity, stored);
	}

	private static void assertMessage(String expected, EJBException thrown) {
		assertTrue(thrown.getMessage(), thrown.getMessage().contains(expected));
	}

	private Object newEntity(Object id) throws Exception {
		Object example = entityClass.newInstance();
		// A null key gives an example that matches all rows.
		idField.set(example, id);
		return example;
	}

	private Object id(Object stored) throws Exception {
		return idField.get(stored);
	}

	private List<?> find(Object example, int firstResult, int maxResults) throws Exception {
		// A fresh criteria object is passed because the finders reject a null one.
		return (List<?>) call("findBy" + entity + "Like", example, new JPQLAdvancedQueryCriteria(), firstResult, maxResults);
	}

	private List<?> findAll(int firstResult, int maxResults) throws Exception {
		return find(newEntity(null), firstResult, maxResults);
	}

	/** Calls the business method of that name on the facade's Local interface. */
	private Object call(String name, Object... arguments) throws Exception {
		// Matches on name alone and invokes the first hit, so two overloads with one name would be
		// ambiguous.
		for (Method method : bean.getClass().getMethods()) {
			if (method.getName().equals(name)) {
				try {
					return method.invoke(bean, arguments);
				} catch (InvocationTargetException e) {
					// Unwrapping lets assertThrows see the bean's EJBException rather than the
					// reflection wrapper.
					throw (Exception) e.getCause();
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
