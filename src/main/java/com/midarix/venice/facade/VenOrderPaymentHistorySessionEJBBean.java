/*
 * Stateless session bean that stores, updates, deletes and searches VenOrderPaymentHistory
 * entities through a transaction-scoped JPA EntityManager. At construction it reads an XML file to
 * find an optional SessionCallback class, and the create, update and delete methods call that
 * callback's pre and post hooks when one was loaded. The list methods loop over the single-entity
 * methods, and all of these run inside one container transaction. The finder methods build a JPQL
 * statement from an example entity, store its positional bindings in the shared bindingArray
 * field, then hand the statement to queryByRange, which binds those values and resets the field.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenOrderPaymentHistory;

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

/**
 * VenOrderPaymentHistorySessionEJB
 *
 * Stateless Bean class
 *
 */
@Stateless (mappedName="VenOrderPaymentHistorySessionEJBBean")
public class VenOrderPaymentHistorySessionEJBBean implements VenOrderPaymentHistorySessionEJBRemote, VenOrderPaymentHistorySessionEJBLocal {

	// Callback class name taken from the XML file; stays null when the file fails to load or has
	// no entry for this bean.
	private String _sessionCallbackClassName = null;	
    // Null when no callback is configured or it could not be created; every hook call below is
    // skipped in that case.
    private SessionCallback _callback = null;
    // Static, yet reassigned by each constructor call, so all instances share whichever logger was
    // created last.
    protected static Logger _log = null;
    
    // String.valueOf turns an unset VENICE_HOME into the text "null", so the path then begins with
    // "null/conf".
    private String _configFile = String.valueOf(System.getenv("VENICE_HOME")).concat(
    		"/conf/module-config.xml");
    // Positional parameter values left by a finder for the next queryByRange call; index 0 binds
    // to ?1.
    private Object bindingArray[] = null;
    
    @PersistenceContext(unitName="GDN-Venice-Persistence", type=PersistenceContextType.TRANSACTION)
    protected EntityManager em;

    // The callback is only created when configure() returns TRUE; the result of
    // instantiateTriggerCallback is not checked, so the bean is built either way.
    public VenOrderPaymentHistorySessionEJBBean() {
    	Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		_log = loggerFactory.getLog4JLogger(
											"com.midarix.venice.facade.VenOrderPaymentHistorySessionEJBBean");
        if (configure()) {
        	instantiateTriggerCallback();
        }

    }
	private Boolean configure() {
		_log.debug("Venice Configuration File:".concat(_configFile));
		try {
			XMLConfiguration config 
				= new XMLConfiguration(_configFile);

			// Collects the name attribute of every callback element, in document order, so a list
			// position matches the element index used in the key below.
			List callbacks = config.getList("sessionBeanConfig.callback.[@name]");

			// Sentinel for "no entry for this bean"; the key then names a callback element that
			// cannot exist, and the class name read from it comes back null.
			Integer beanConfigIndex = Integer.MAX_VALUE;
			for (Iterator i = callbacks.iterator(); i.hasNext();) {
				String beanName = (String) i.next();
				if (this.getClass().getSimpleName().equals(beanName)) {
					// indexOf returns the first position of the name, so if this bean is listed
					// twice, both matches resolve to the first entry.
					beanConfigIndex = callbacks.indexOf(beanName);
					_log.debug("Bean configuration for "
							   .concat(beanName).concat(
								   " found at ")
							   .concat(beanConfigIndex.toString()));
				}
			}
			// For index 2 the key becomes "sessionBeanConfig.callback(2).[@class]", the class
			// attribute of the third callback element.
			_sessionCallbackClassName = config
				.getString("sessionBeanConfig.callback(".concat(
					beanConfigIndex.toString()).concat(
						 ").[@class]"));
		     _log.debug("Loaded configuration for "
				    .concat("_sessionCallbackClassName:").concat(
				 String.valueOf(_sessionCallbackClassName)));
		} catch (ConfigurationException e) {
			_log
					.error("A ConfigurationException occured when processing the configuration file"
							.concat(String.valueOf(e.getMessage())));
			e.printStackTrace();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

    // Package-private; it loads the configured class by reflection through its public no-argument
    // constructor. On any caught failure it logs, returns FALSE and leaves _callback null, so the
    // bean runs without hooks.
    Boolean instantiateTriggerCallback() {
        // A missing or empty class name is not an error: the method returns TRUE and no callback
        // is used.
        if (_sessionCallbackClassName != null && !_sessionCallbackClassName.isEmpty()) {
            try {
                Class<?> c = Class.forName(_sessionCallbackClassName);
                _callback = (SessionCallback) c .newInstance();
            } catch (ClassNotFoundException e) {
                _log.error("A ClassNotFoundException occured when trying to instantiate:"
                        .concat(_sessionCallbackClassName));
                e.printStackTrace();
                return Boolean.FALSE;
            } catch (InstantiationException e) {
                _log.error("A InstantiationException occured when trying to instantiate:"
                        .concat(_sessionCallbackClassName));
                e.printStackTrace();
                return Boolean.FALSE;
            } catch (IllegalAccessException e) {
                _log.error("A IllegalAccessException occured when trying to instantiate:"
                        .concat(_sessionCallbackClassName));
                e.printStackTrace();
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
        }
    
	// Runs a JPQL statement with the values in bindingArray and returns one page of results. For
	// bindings {"A", null, 5} it sets ?1 to "A" and ?3 to 5, and ?2 is never bound.
	public List<VenOrderPaymentHistory> queryByRange(String jpqlStmt, int firstResult,
			int maxResults) {
		Long startTime = System.currentTimeMillis();
		_log.debug("queryByRange()");
		Query query = null;
		try {
			query = em.createQuery(jpqlStmt);
			if (bindingArray != null) {
				for (int i = 0; i < bindingArray.length; i++) {
					if (bindingArray[i] != null) {
						query.setParameter((i + 1), bindingArray[i]);
					}
				}
			}
		} catch (Exception e) {
			_log.error("An exception occured when calling em.createQuery():"
					.concat(String.valueOf(e.getMessage())));
			throw new EJBException(e);
		}
		try {
			// Zero or negative values leave the defaults, so firstResult 0 starts at the first row
			// and maxResults 0 returns every row.
			if (firstResult > 0) {
				query = query.setFirstResult(firstResult);
			}
			if (maxResults > 0) {
				query = query.setMaxResults(maxResults);
			}
		} catch (Exception e) {
			_log
					.error("An exception occured when accessing the result set of a query:"
							.concat(String.valueOf(e.getMessage())));
			throw new EJBException(e);
		}
		List<VenOrderPaymentHistory> returnList = query.getResultList();
		// Cleared after a successful fetch so the next statement does not reuse these bindings; a
		// direct call without a finder therefore runs with no parameters bound.
		bindingArray = null;
		Long endTime = System.currentTimeMillis();
		Long duration = (endTime - startTime);
		_log.debug("queryByRange() duration:".concat(duration.toString())
				.concat("ms"));
		return returnList;
	}

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenOrderPaymentHistory persistVenOrderPaymentHistory(VenOrderPaymentHistory venOrderPaymentHistory) {
		Long startTime = System.currentTimeMillis();
        _log.debug("persistVenOrderPaymentHistory()");
        //Perform any onPrePersist callback operations
        if (_callback != null) {
            if (!_callback.onPrePersist(venOrderPaymentHistory)) {
                _log.error("An onPrePersist callback operation failed for:"
                        .concat(_sessionCallbackClassName));
                throw new EJBException(
                    "An onPrePersist callback operation failed for:"
                        .concat(_sessionCallbackClassName));
            }
        }

		VenOrderPaymentHistory existingVenOrderPaymentHistory = null;
		// A null argument or null id skips the lookup, so the entity always counts as new.
		if (venOrderPaymentHistory != null && venOrderPaymentHistory.getOrderPaymentHistoryId() != null) {
			_log.debug("persistVenOrderPaymentHistory:em.find()");
	        try {
	        	existingVenOrderPaymentHistory = em.find(VenOrderPaymentHistory.class, venOrderPaymentHistory.getOrderPaymentHistoryId());
	        } catch (Exception e) {
	            _log.error(
	                    "An exception occured when calling em.find():"
	                            .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }    
		}
		
        if (existingVenOrderPaymentHistory == null) {

	        _log.debug("persistVenOrderPaymentHistory:em.persist()");
	        try {
	            em.persist(venOrderPaymentHistory);
	        } catch (Exception e) {
	            _log
	                    .error("An exception occured when calling em.persist():"
	                            .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }
	        _log.debug("persistVenOrderPaymentHistory:em.flush()");	        
	        try {
	        	// The flush sends the INSERT now, so constraint errors surface inside this try.
	        	// The clear then detaches every managed entity, and the returned instance is no
	        	// longer tracked.
	        	em.flush(); 
	        	em.clear();
	        } catch (Exception e) {
	            _log
	            .error("An exception occured when calling em.flush():"
	                    .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }	        
	  
	
	        //Perform any onPostPersist callback operations
	        if (_callback != null) {
	            // Runs after the flush, so the hook sees the row as written; a false result still
	            // throws, and the flushed insert is rolled back with the rest of the transaction.
	            if (!_callback.onPostPersist(venOrderPaymentHistory)) {
	                _log.error("An onPostPersist callback operation failed for:"
	                        .concat(_sessionCallbackClassName));
	                throw new EJBException(
	                    "An onPostPersist callback operation failed for:"
	                        .concat(_sessionCallbackClassName));
	            }
	        	
	        }
			Long endTime = System.currentTimeMillis();
			Long duration = (endTime - startTime);
	        _log.debug("persistVenOrderPaymentHistory() duration:".concat(duration.toString()).concat("ms"));
            return venOrderPaymentHistory;
		} else {
			throw new EJBException(
			"VenOrderPaymentHistory exists!. VenOrderPaymentHistory = "
					.concat(venOrderPaymentHistory.getOrderPaymentHistoryId().toString()));
		}
	}

	// Each element goes through the single-entity persist, so one duplicate or callback failure
	// throws and rolls back the whole list.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<VenOrderPaymentHistory> persistVenOrderPaymentHistoryList(List<VenOrderPaymentHistory> venOrderPaymentHistoryList) {
		// A list with no elements returns an empty copy; the copy holds the same element objects
		// that were passed in.
		_log.debug("persistVenOrderPaymentHistoryList()");
        Iterator i = venOrderPaymentHistoryList.iterator();
        while (i.hasNext()) {
            persistVenOrderPaymentHistory((VenOrderPaymentHistory)i.next());
        }
        return new ArrayList<VenOrderPaymentHistory>(venOrderPaymentHistoryList);
	}
	
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenOrderPaymentHistory mergeVenOrderPaymentHistory(VenOrderPaymentHistory venOrderPaymentHistory) {
		Long startTime = System.currentTimeMillis();
		_log.debug("mergeVenOrderPaymentHistory()");
		//Perform any onPreMerge callback operations
		if (_callback != null) {
			if (!_callback.onPreMerge(venOrderPaymentHistory)) {
				_log.error("An onPreMerge callback operation failed for:"
						.concat(_sessionCallbackClassName));
				throw new EJBException(
						"An onPreMerge callback operation failed for:"
								.concat(_sessionCallbackClassName));
			}
		}
		VenOrderPaymentHistory existing = null; 
		// The argument is read here with no null check, so unlike persist this path needs a
		// non-null entity.
		if (venOrderPaymentHistory.getOrderPaymentHistoryId() != null) {
			_log.debug("mergeVenOrderPaymentHistory:em.find()");
	        existing = em.find(VenOrderPaymentHistory.class, venOrderPaymentHistory.getOrderPaymentHistoryId());
		}	
	        
		if (existing == null) {
			return persistVenOrderPaymentHistory(venOrderPaymentHistory);
		} else {
	        _log.debug("mergeVenOrderPaymentHistory:em.merge()");
	        try {
	            em.merge(venOrderPaymentHistory);
	        } catch (Exception e) {
	            _log.error(
	                    "An exception occured when calling em.merge():"
	                            .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }
	        _log.debug("mergeVenOrderPaymentHistory:em.flush()");
	        try {
	        	// The clear empties the persistence context, so the find below loads a new managed
	        	// instance instead of returning the object that was merged.
	        	em.flush(); 
	        	em.clear();
	        } catch (Exception e) {
	            _log
	            .error("An exception occured when calling em.flush():"
	                    .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }
	        //Reload the merged entity and refresh it from the database
	        VenOrderPaymentHistory newobject = em
		    	.find(VenOrderPaymentHistory.class, venOrderPaymentHistory
			    .getOrderPaymentHistoryId());
	        _log.debug("mergeVenOrderPaymentHistory():em.refresh");
	        try {
	        	// Reloads the state from the database so the returned object shows the values as
	        	// stored after the flush.
	        	em.refresh(newobject);
	        } catch (Exception e) {
	            _log.error("An exception occured when calling em.refresh():"
	                    .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }
			//Perform any onPostMerge callback operations
			if (_callback != null) {
				if (!_callback.onPostMerge(newobject)) {
			         _log.error("An onPostMerge callback operation failed for:"
			                    .concat(_sessionCallbackClassName));
			            throw new EJBException(
			                    "An onPostMerge callback operation failed for:"
			                    	.concat(_sessionCallbackClassName));
				}
			}
			Long endTime = System.currentTimeMillis();
			Long duration = (endTime - startTime);
			_log.debug("mergeVenOrderPaymentHistory() duration:"
					.concat(duration.toString()).concat("ms"));
		    return newobject;
		}		
	}
	
	// One failing element throws and rolls back all merges in the list; the refreshed objects
	// are returned.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<VenOrderPaymentHistory> mergeVenOrderPaymentHistoryList(List<VenOrderPaymentHistory> venOrderPaymentHistoryList) {
		// Each merged result is the refreshed instance from mergeVenOrderPaymentHistory, or the
		// argument itself when it was persisted as new.
		_log.debug("mergeVenOrderPaymentHistoryList()");
        ArrayList<VenOrderPaymentHistory> mergedVenOrderPaymentHistoryList = new ArrayList<VenOrderPaymentHistory>();
        Iterator i = venOrderPaymentHistoryList.iterator();
        while (i.hasNext()) {
            mergedVenOrderPaymentHistoryList.add(mergeVenOrderPaymentHistory((VenOrderPaymentHistory)i.next()));
        }
        return mergedVenOrderPaymentHistoryList;
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeVenOrderPaymentHistory(VenOrderPaymentHistory venOrderPaymentHistory) {
        Long startTime = System.currentTimeMillis();
		_log.debug("removeVenOrderPaymentHistory()");
        //Perform any onPreRemove callback operations
        if (_callback != null) {
            if (!_callback.onPreRemove(venOrderPaymentHistory)) {
                _log.error("An onPreRemove callback operation failed for:"
                        .concat(_sessionCallbackClassName));
                throw new EJBException(
                    "An onPreRemove callback operation failed for:"
                        .concat(_sessionCallbackClassName));
            }
        }     
        _log.debug("removeVenOrderPaymentHistory:em.find()");
        // em.remove only accepts a managed instance, so the row is loaded again by id; the
        // parameter is then reassigned, and the post-remove hook gets this managed copy.
        venOrderPaymentHistory = em.find(VenOrderPaymentHistory.class, venOrderPaymentHistory.getOrderPaymentHistoryId());
        try {
        	_log.debug("removeVenOrderPaymentHistory:em.remove()");
        	em.remove(venOrderPaymentHistory);
        } catch (Exception e) {
            _log.error("An exception occured when calling em.remove():".concat(String.valueOf(e.getMessage())));
            throw new EJBException(e);        	
        }
        //Perform any onPostRemove callback operations
        if (_callback != null) {
            // Runs before the flush, so the DELETE has not yet been sent to the database when the
            // hook is called.
            if (!_callback.onPostRemove(venOrderPaymentHistory)) {
                _log.error("An onPostRemove callback operation failed for:"
                        .concat(_sessionCallbackClassName));
                throw new EJBException(
                    "An onPostRemove callback operation failed for:"
                        .concat(_sessionCallbackClassName));
            }
        }			    		
        _log.debug("removeVenOrderPaymentHistory:em.flush()");
        // Unlike the other methods, these calls sit outside a try block, so their exceptions
        // propagate without the log entry.
        em.flush();
        em.clear();
        Long endTime = System.currentTimeMillis();
        Long duration = (endTime - startTime);
        _log.debug("removeVenOrderPaymentHistory() duration:".concat(duration.toString()).concat("ms"));
	}
	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeVenOrderPaymentHistoryList(List<VenOrderPaymentHistory> venOrderPaymentHistoryList) {
		_log.debug("removeVenOrderPaymentHistoryList()");
        // The calls go straight to this object, not through the container, so every removal shares
        // the caller's single transaction.
        Iterator i = venOrderPaymentHistoryList.iterator();
        while (i.hasNext()) {
            removeVenOrderPaymentHistory((VenOrderPaymentHistory)i.next());
        }
	}
    
	// Query by example: the builder turns the given entity and criteria into a JPQL string plus
	// positional bindings, which queryByRange then runs for the requested range.
	public List<VenOrderPaymentHistory> findByVenOrderPaymentHistoryLike(VenOrderPaymentHistory venOrderPaymentHistory, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) 
	{
		Long startTime = System.currentTimeMillis();
		_log.debug("findByVenOrderPaymentHistoryLike()");
		JPQLQueryStringBuilder qb = 
			new JPQLQueryStringBuilder(venOrderPaymentHistory);
		HashMap complexTypeBindings = 
			new HashMap();
		// The string is built before the null check, so the builder also runs when criteria is
		// null, and the method then throws.
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		if (criteria != null) {
			// A stateless bean instance serves one call at a time, which keeps this field from
			// being overwritten before queryByRange reads it.
			this.bindingArray = qb.getBindingArray();
			for (int i = 0; i < qb.getBindingArray().length; i++) {
				System.out.println("Bindings:" + i +":"+ qb.getBindingArray()[i]);
			}
			List<VenOrderPaymentHistory> venOrderPaymentHistoryList = queryByRange(stmt, firstResult, maxResults);
			Long endTime = System.currentTimeMillis();
			Long duration = (endTime - startTime);
			_log.debug("findByVenOrderPaymentHistoryLike() duration:"
					.concat(duration.toString()).concat("ms"));
			return venOrderPaymentHistoryList;
		} else {
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new EJBException(errMsg);
					}    
	}
	
	// Returns a FinderReturn holding both the total number of rows that match and one page of
	// those rows.
	public FinderReturn findByVenOrderPaymentHistoryLikeFR(VenOrderPaymentHistory venOrderPaymentHistory, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) 
	{
		Long startTime = System.currentTimeMillis();
		_log.debug("findByVenOrderPaymentHistoryLikeFR()");
		JPQLQueryStringBuilder qb = 
			new JPQLQueryStringBuilder(venOrderPaymentHistory);
		HashMap complexTypeBindings = 
			new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		if (criteria != null) {
			this.bindingArray = qb.getBindingArray();
			for (int i = 0; i < qb.getBindingArray().length; i++) {
				System.out.println("Bindings:" + i +":"+ qb.getBindingArray()[i]);
			}
			FinderReturn fr = new FinderReturn();
			// Replaces everything before the first lowercase "from" with a count, so "select o
			// from X o where o.a = ?1" becomes "select count(o) from X o where o.a = ?1". The
			// alias o must match the one the statement uses.
			String countStmt = "select count(o) ".concat(stmt.substring(stmt.indexOf("from")));
			Query query = null;
			try {
	            query = em.createQuery(countStmt);
	            // The count has to run before queryByRange, because that method clears
	            // bindingArray after its query; in the other order, the count would run with no
	            // bindings.
	            if (bindingArray != null) {
	                for (int i = 0; i < bindingArray.length; i++) {
	                    if (bindingArray[i] != null) {
	                        query.setParameter((i + 1), bindingArray[i]);
	                    }
	                }
	            }
	            // A JPQL COUNT returns a Long; this total ignores firstResult and maxResults, so
	            // it can be larger than the page that follows.
	            Long totalRows = (Long)query.getSingleResult();
	            fr.setNumQueryRows(totalRows);
			} catch (Exception e) {
	            _log.error(
	                    "An exception occured when calling em.createQuery():"
	                            .concat(String.valueOf(e.getMessage())));
	            throw new EJBException(e);
	        }
			fr.setResultList(queryByRange(stmt, firstResult, maxResults));
			Long endTime = System.currentTimeMillis();
			Long duration = (endTime - startTime);
			_log.debug("findByVenOrderPaymentHistoryLike() duration:"
					.concat(duration.toString()).concat("ms"));
			return fr;
		} else {
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new EJBException(errMsg);
					}    
	}
}
