/*
 * Serves as a stateless EJB that creates, updates, deletes and searches VenContactDetailType
 * entities through a transaction-scoped EntityManager. On construction it reads module-config.xml
 * under VENICE_HOME, finds the callback entry whose name equals this bean's simple class name, and
 * builds that class reflectively. Persist, merge and remove run the callback's pre and post hooks
 * around the EntityManager work, and a hook returning false aborts with an EJBException. The
 * finders build JPQL from an example entity and criteria, store the positional values in the
 * shared bindingArray field, and then call queryByRange, which binds them, runs the query and
 * resets the field to null.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenContactDetailType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;
import javax.persistence.Query;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;

@Stateless(mappedName = "VenContactDetailTypeSessionEJBBean")
public class VenContactDetailTypeSessionEJBBean implements
		VenContactDetailTypeSessionEJBRemote, VenContactDetailTypeSessionEJBLocal  {

	
	
	/**
	 * Callback class name read from the configuration; instantiateTriggerCallback creates no
	 * callback while it is null or empty.
	 */
	private String _sessionCallbackClassName = null;

	/**
	 * Hook object for persist, merge and remove; while it is null every hook check is skipped and
	 * the operation goes ahead.
	 */
	private SessionCallback _callback = null;
	
	/**
	 * Static, so each constructed bean instance reassigns the one logger shared by all instances.
	 */
	protected static Logger _log = null;
	
	/**
	 * String.valueOf turns an unset VENICE_HOME into the text "null", which gives the relative
	 * path "null/conf/module-config.xml".
	 */
	private String _configFile = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();
	
	/**
	 * The logger is created first because configure() logs, and the callback is only built when
	 * configure() returns TRUE.
	 */
	public VenContactDetailTypeSessionEJBBean() {
		Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.VenContactDetailTypeSessionEJBBean");
		if (configure()) {
			instantiateTriggerCallback();
		}
	}
	
    /**
     * Returns FALSE only on a ConfigurationException; finding no matching entry still returns
     * TRUE.
     */
    private Boolean configure() {
    	_log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
    	try {
			XMLConfiguration config = new XMLConfiguration(_configFile);
			List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
			// Stays Integer.MAX_VALUE when no name matches, so the later lookup addresses a
			// callback entry that does not exist.
			Integer beanConfigIndex = Integer.MAX_VALUE;
			for(Iterator i = callbacks.iterator();i.hasNext();) {
				String beanName = (String)i.next();
				if ( this.getClass().getSimpleName().equals(beanName)) {
					// indexOf gives the first position holding this name, so duplicate entries all
					// resolve to the first one; e.g. names [A, VenContactDetailTypeSessionEJBBean,
					// B] give index 1.
					beanConfigIndex = callbacks.indexOf(beanName);
					_log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
				}
			}
			// With index 1 this reads the key "sessionBeanConfig.callback(1).[@class]", the class
			// attribute of the same entry.
			_sessionCallbackClassName = config.getString(new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString());
		    _log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());

			
    	} catch (ConfigurationException e) {
    		_log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
			e.printStackTrace();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
    }
    
    
    /**
     * Creates the callback through its no-argument constructor. Each of the three caught
     * reflection failures is logged and returns FALSE, leaving _callback null, and the constructor
     * ignores the result.
     */
    Boolean instantiateTriggerCallback() {
    	if ((_sessionCallbackClassName != null) && (!_sessionCallbackClassName.isEmpty())) {
	    	try {
				Class<?> c = Class.forName(_sessionCallbackClassName);
				_callback = (SessionCallback) c.newInstance();
			} catch (ClassNotFoundException e) {
				_log.error(new StringBuilder("A ClassNotFoundException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			} catch (InstantiationException e) {
				_log.error(new StringBuilder("A InstantiationException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			} catch (IllegalAccessException e) {
				_log.error(new StringBuilder("A IllegalAccessException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			}
    	}
		return Boolean.TRUE;

    	
    }
    		

	/**
	 * The container injects a persistence context that is bound to the current transaction.
	 */
	@PersistenceContext(unitName = "GDN-Venice-Persistence", type = PersistenceContextType.TRANSACTION)
	protected EntityManager em;

	/**
	 * Positional query values left by the finders for queryByRange; element i binds to parameter
	 * i+1, and null elements leave their parameter unbound.
	 */
	private Object[] bindingArray = null;
	
	/**
	 * Runs a JPQL statement with any pending bindings and an optional row window, returning the
	 * matching entities in query order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<VenContactDetailType> queryByRange(String jpqlStmt,
			int firstResult, int maxResults) {
		Long startTime = System.currentTimeMillis();
		_log.debug("queryByRange()");
		Query query = null;
		// Attempt to process the query
		try {
			query = em.createQuery(jpqlStmt);
			if ( bindingArray != null ) {
				for (int i = 0 ; i < bindingArray.length ; i++ ) {
					if ( bindingArray[i] != null ) {
						// JPQL positional parameters start at 1, so array index 0 fills ?1.
						query.setParameter(i+1, bindingArray[i]);
					}
				}
			}
			
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
			throw new javax.ejb.EJBException(e);
		}
		// Attempt to set the range for the query
		try {
			// Zero or a negative value means no offset and no row limit; e.g. firstResult 20 and
			// maxResults 10 return rows 21 to 30 of the result.
			if (firstResult > 0) {
				query = query.setFirstResult(firstResult);
			}
			if (maxResults > 0) {
				query = query.setMaxResults(maxResults);
			}

		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
			
			throw new javax.ejb.EJBException(e);
		}
		List<VenContactDetailType> returnList = query.getResultList();
		// Cleared after the results are read so a later call does not bind values left by an
		// earlier finder.
		bindingArray = null;
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
		return returnList;
	}

	/**
	 * Inserts a new entity and returns the same object it was given; an entity whose id already
	 * has a row is rejected rather than updated.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenContactDetailType persistVenContactDetailType(
			VenContactDetailType venContactDetailType) {
		Long startTime = System.currentTimeMillis();
		_log.debug("persistVenContactDetailType()");

		// The pre-persist hook can veto the insert before any database work, which rolls nothing
		// back because nothing has been written yet.
		if ( (_callback != null) && (!_callback.onPrePersist(venContactDetailType)) ) {
			_log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
			throw new javax.ejb.EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
		}
			
		VenContactDetailType existingVenContactDetailType = null;
		// Check to see if the bean already exists
		if ((venContactDetailType != null)
				&& venContactDetailType.getContactDetailTypeId() != null) {
			_log.debug("persistVenContactDetailType:em.find()");
			try {
				existingVenContactDetailType = em.find(VenContactDetailType.class,
						venContactDetailType.getContactDetailTypeId());
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.find():").append(e.getMessage()).toString());
				throw new javax.ejb.EJBException(e);
			}
		}
		if (existingVenContactDetailType == null) {
			_log.debug("persistVenContactDetailType:em.persist()");
			try {
				em.persist(venContactDetailType);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.persist():").append(e.getMessage()).toString());
				throw new javax.ejb.EJBException(e);
			}
			_log.debug("persistVenContactDetailType:em.flush()");
			try {
				// Flushing forces the insert to run now so database errors surface here, and
				// clear() detaches every managed entity, so the returned object is detached.
				em.flush();
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new javax.ejb.EJBException(e);
			}
			// Runs after the flush, so the hook sees a row that has already been written within
			// the current transaction.
			if ( (_callback != null) && (!_callback.onPostPersist(venContactDetailType)) ) {
				_log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new javax.ejb.EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug(new StringBuilder("persistVenContactDetailType() duration:").append(duration).append("ms").toString());
			return venContactDetailType;

		} else {
			
		// Reached when the id already has a row; the message carries that id.
		throw new javax.ejb.EJBException("VenContactDetailType exists!. VenContactDetailType = "
				+ venContactDetailType.getContactDetailTypeId());
		} 
	}

	/**
	 * Persists the entries one by one in list order; the first failure throws and stops the loop.
	 * Returns a new ArrayList holding the same element objects.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<VenContactDetailType> persistVenContactDetailTypeList(
			List<VenContactDetailType> venContactDetailTypeList) {
		_log.debug("persistVenContactDetailTypeList()");
		for (Iterator i = venContactDetailTypeList.iterator(); i.hasNext();) {
			VenContactDetailType venContactDetailType = (VenContactDetailType) i
					.next();
			// Called directly on this, so it runs inside the caller's transaction rather than
			// through the container.
			this.persistVenContactDetailType(venContactDetailType);
		}
		return new ArrayList<VenContactDetailType>(venContactDetailTypeList);
	}

	/**
	 * Updates an entity when its id has a row and otherwise inserts it, returning a freshly
	 * reloaded managed copy after an update.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenContactDetailType mergeVenContactDetailType(
			VenContactDetailType venContactDetailType) {
		Long startTime = System.currentTimeMillis();
		_log.debug("mergeVenContactDetailType()");

		// onPreMerge runs even when the entity turns out to be new, so a new entity passes
		// onPreMerge and then the persist hooks, but not onPostMerge.
		if ( (_callback != null) && (!_callback.onPreMerge(venContactDetailType)) ) {
			_log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
			throw new javax.ejb.EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
		}
		VenContactDetailType existing = null;
		if (venContactDetailType.getContactDetailTypeId() != null) {
			_log.debug("mergeVenContactDetailType:em.find()");
			existing = em.find(VenContactDetailType.class,
					venContactDetailType.getContactDetailTypeId());
		}
		if (existing == null) {
			// Delegating means the insert path returns the caller's object, not a reloaded copy.
			return this.persistVenContactDetailType(venContactDetailType);
		} else {
			_log.debug("mergeVenContactDetailType:em.merge()");
			try {
				em.merge(venContactDetailType);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.merge():").append(e.getMessage()).toString());
				throw new javax.ejb.EJBException(e);
			}
		}
		_log.debug("mergeVenContactDetailType:em.flush()");
		try {
			// clear() empties the persistence context, so the find below has to load the row again
			// instead of returning a cached instance.
			em.flush();
			em.clear();
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
			throw new javax.ejb.EJBException(e);
		}
		VenContactDetailType newobject = em.find(VenContactDetailType.class,
				venContactDetailType.getContactDetailTypeId());
		_log.debug("mergeVenContactDetailType():em.refresh");

		try {
			// refresh() re-reads the row, so the returned object reflects values set by the
			// database during the write.
			em.refresh(newobject);
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
			throw new javax.ejb.EJBException(e);
		}


		// The post-merge hook receives the reloaded instance, not the caller's argument.
		if ( (_callback != null) && (!_callback.onPostMerge(newobject)) ) {
			_log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
			throw new javax.ejb.EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
		}
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug(new StringBuilder("mergeVenContactDetailType() duration:").append(duration).append("ms").toString());
		
		return newobject;
	}

	/**
	 * Merges each entry in order and collects what mergeVenContactDetailType returns, so updated
	 * entries come back as reloaded copies and inserted ones as the original objects.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<VenContactDetailType> mergeVenContactDetailTypeList(
			List<VenContactDetailType> venContactDetailTypeList) {
		_log.debug("mergeVenContactDetailTypeList()");
		ArrayList<VenContactDetailType> mergedVenContactDetailTypeList = new ArrayList<VenContactDetailType>();
		for (Iterator i = venContactDetailTypeList.iterator(); i.hasNext();) {
			VenContactDetailType venContactDetailType = (VenContactDetailType) i
					.next();
			mergedVenContactDetailTypeList.add(this.mergeVenContactDetailType(venContactDetailType));
		}
		return mergedVenContactDetailTypeList;
	}

	/**
	 * Deletes the row identified by the entity's id; the caller's object only supplies that id.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeVenContactDetailType(
			VenContactDetailType venContactDetailType) {
		Long startTime = System.currentTimeMillis();
		_log.debug("removeVenContactDetailType()");
		// The pre-remove hook gets the caller's object, before it is replaced by the loaded
		// instance.
		if ( (_callback != null) && (!_callback.onPreRemove(venContactDetailType)) ) {
			_log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
			throw new javax.ejb.EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
		}
		_log.debug("removeVenContactDetailType:em.find()");
		// remove() requires a managed instance, so the entity is loaded again by id and the
		// parameter is reassigned to it.
		venContactDetailType = em.find(VenContactDetailType.class,
				venContactDetailType.getContactDetailTypeId());
		try {
			_log.debug("removeVenContactDetailType:em.remove()");
			em.remove(venContactDetailType);
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.remove():").append(e.getMessage()).toString());
			throw new javax.ejb.EJBException(e);
		}
		// The post-remove hook gets the managed instance and runs before the flush, so the delete
		// has not yet been sent to the database when it runs.
		if ( (_callback != null) && (!_callback.onPostRemove(venContactDetailType)) ) {
			_log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
			throw new javax.ejb.EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
		}
		_log.debug("removeVenContactDetailType:em.flush()");
		em.flush();
		em.clear();
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug(new StringBuilder("removeVenContactDetailType() duration:").append(duration).append("ms").toString());
		
	}

	/**
	 * Removes each entry in list order within the caller's transaction; the first failure throws
	 * and stops the loop.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeVenContactDetailTypeList(
			List<VenContactDetailType> venContactDetailTypeList) {
		_log.debug("removeVenContactDetailTypeList()");
		for (Iterator i = venContactDetailTypeList.iterator(); i.hasNext();) {
			VenContactDetailType venContactDetailType = (VenContactDetailType) i
					.next();
			this.removeVenContactDetailType(venContactDetailType);
		}
	}

	/**
	 * Finds entities resembling the example entity under the given criteria, limited to the
	 * requested row window.
	 */
	public List<VenContactDetailType> findByVenContactDetailTypeLike(
			VenContactDetailType venContactDetailType,
			JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
		Long startTime = System.currentTimeMillis();
		_log.debug("findByVenContactDetailTypeLike()");
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(venContactDetailType);
		// build a map for complex types - not implemented at this point ...
		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);

		if (criteria != null) {
			// The values must be stored in the field before queryByRange runs, since that method
			// reads its bindings only from there.
			bindingArray = qb.getBindingArray();
			for (int i = 0 ; i < qb.getBindingArray().length ; i++ ) {
				System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
			}
				
			List<VenContactDetailType> venContactDetailTypeList = this
					.queryByRange(stmt, firstResult, maxResults);
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug(new StringBuilder("findByVenContactDetailTypeLike() duration:").append(duration).append("ms").toString());

			return venContactDetailTypeList;
		} else {
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new javax.ejb.EJBException(errMsg);
		}
	}

	/**
	 * Like findByVenContactDetailTypeLike, but also returns the total number of matching rows,
	 * ignoring the window, alongside the current page.
	 */
	public FinderReturn findByVenContactDetailTypeLikeFR(
			VenContactDetailType venContactDetailType,
			JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
		Long startTime = System.currentTimeMillis();
		_log.debug("findByVenContactDetailTypeLikeFR()");
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(venContactDetailType);
		// build a map for complex types - not implemented at this point ...
		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);

		if (criteria != null) {
			bindingArray = qb.getBindingArray();
			for (int i = 0 ; i < qb.getBindingArray().length ; i++ ) {
				System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
			}
				
			
			FinderReturn fr = new FinderReturn();
			// Get the total count of rows returned by the query
			String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
			Query query = null;
			// Attempt to process the query
			try {
				query = em.createQuery(countStmt);
				// The count reuses the same positional bindings; it must run before queryByRange,
				// which resets bindingArray to null.
				if ( bindingArray != null ) {
					for (int i = 0 ; i < bindingArray.length ; i++ ) {
						if ( bindingArray[i] != null ) {
							query.setParameter(i+1, bindingArray[i]);
						}
					}
				}
				
				// A JPQL count query yields a Long.
				Long totalRows = (Long) query.getSingleResult();
				fr.setNumQueryRows(totalRows);
			}
			catch ( Exception e ) {
				_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
				throw new javax.ejb.EJBException(e);
			}
			
			// Runs the original statement with the same bindings and row window for the page of
			// results.
			fr.setResultList(this.queryByRange(stmt, firstResult, maxResults));

			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug(new StringBuilder("findByVenContactDetailTypeLike() duration:").append(duration).append("ms").toString());
			
			return fr;
		} else {
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new javax.ejb.EJBException(errMsg);
		}

	}

}
