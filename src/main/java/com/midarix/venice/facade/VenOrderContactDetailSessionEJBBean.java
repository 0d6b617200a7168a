package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenOrderContactDetail;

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
 * Session Bean implementation class VenOrderContactDetailSessionEJBBean
 */
@Stateless(mappedName = "VenOrderContactDetailSessionEJBBean")
public class VenOrderContactDetailSessionEJBBean implements
		VenOrderContactDetailSessionEJBRemote, VenOrderContactDetailSessionEJBLocal {

	private String _sessionCallbackClassName = null;
	private SessionCallback _callback = null;
	/**
	 * Static, but reassigned by every constructor call. All instances share the one logger, which
	 * is obtained under this class's name.
	 */
	protected static Logger _log = null;
	/**
	 * If VENICE_HOME is unset, String.valueOf(null) yields "null", so the path becomes
	 * "null/conf/module-config.xml" and configure() will fail to load it.
	 */
	private String _configFile =(new StringBuilder(String.valueOf(System.getenv("VENICE_HOME")))).append("/conf/module-config.xml").toString();
	/**
	 * Holds the positional parameters between a finder building its query and queryByRange()
	 * running it. queryByRange() resets it to null after a successful run.
	 */
	private Object[] bindingArray = null;

    @PersistenceContext(unitName="GDN-Venice-Persistence",type=PersistenceContextType.TRANSACTION)
    protected EntityManager em;

    /** Class Constructor() */
    public VenOrderContactDetailSessionEJBBean() {
    	Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
    	_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.VenOrderContactDetailSessionEJBBean");
    	
    	// Load all the class configuration attributes from the default config file.
		if(configure()) {
			// Instantiate the SessionCallback
			instantiateTriggerCallback();
		}
    }
    
    /**
     * Reads the session callback class name for this bean from the config file.
     */
	private Boolean configure() {
		_log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
		try {
			XMLConfiguration config = new XMLConfiguration(_configFile);
			List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
			// Stays at Integer.MAX_VALUE when no callback entry names this class. Reading
			// "callback(MAX_VALUE)" then finds nothing, so _sessionCallbackClassName stays null
			// and no callback is created.
			Integer beanConfigIndex = Integer.MAX_VALUE;
			Iterator i = callbacks.iterator();
			while(i.hasNext()) {
				String beanName = (String) i.next();
				//Determine which callback section corresponds to this class
				if(this.getClass().getSimpleName().equals(beanName)) {
					// indexOf returns the first position of the name. If the name is listed twice,
					// the first entry's class is used, even though the loop sees both matches.
					beanConfigIndex = callbacks.indexOf(beanName);
					_log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
				}
			}
			//Read the callback classname for the configured class
			_sessionCallbackClassName = config.getString(new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString());
			_log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());
		
		} catch (ConfigurationException e) {
			
			_log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
			e.printStackTrace();
			// Returning false skips instantiateTriggerCallback(), so the bean runs with _callback
			// null rather than failing to construct.
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	/**
	 * Instantiates the configured session callback class, if any.
	 * @return false if the callback class could not be instantiated
	 */
	Boolean instantiateTriggerCallback() {

		// A null or empty class name is not an error. The bean simply runs without callbacks and
		// the method returns true.
		if((_sessionCallbackClassName != null) && (!_sessionCallbackClassName.isEmpty())) {
			// Need to determine the callback class type and 
			// instantiate the appropriate instance
			Class c;
			
			try {
				c = Class.forName(_sessionCallbackClassName);
				
			    try {
					// The configured class must have an accessible no-argument constructor and
					// implement SessionCallback. Otherwise the cast throws ClassCastException,
					// which is not caught here.
					_callback = (SessionCallback) c.newInstance();
					
				} catch (InstantiationException e) {
					_log.error(new StringBuilder("A InstantiationException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
					e.printStackTrace();
					return Boolean.FALSE;
					
				} catch (IllegalAccessException e) {
					_log.error(new StringBuilder("A IllegalAccessException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
					e.printStackTrace();
					return Boolean.FALSE;
				}
			        
				
			} catch (ClassNotFoundException e) {
				
				_log.error(new StringBuilder("A ClassNotFoundException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			}
			
		}
		return Boolean.TRUE;
	}

	/**
	 * Runs the JPQL statement with the current bindings and returns the requested range.
	 */
	public List<VenOrderContactDetail> queryByRange(
			String jpqlStmt, int firstResult, int maxResults) {

	    // Capture the start time so that total time to execute this method can 
	    // be calculated.
	    Long startTime = System.currentTimeMillis();
        _log.debug("queryByRange()");
		Query query = null;
		
        try {
            query = em.createQuery(jpqlStmt);
   		  if (this.bindingArray != null) {
			  for (int i = 0; i < this.bindingArray.length; i++) {
				  if(this.bindingArray[i] != null) {
					  // JPQL positional parameters are 1-based, so array slot i binds to ?i+1.
					  // Null slots are skipped and left unbound.
					  query.setParameter(i + 1, this.bindingArray[i]);
				  }
			}
		}
        }
        catch (Exception e) { 
        	_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        try {
            // Zero or a negative value means no offset. The same applies to maxResults: zero or
            // less returns all rows.
            if (firstResult > 0) {
                query = query.setFirstResult(firstResult);
            }
            if (maxResults > 0) {
                query = query.setMaxResults(maxResults);
            }
            
        } catch (Exception e) {
        	_log.error(new StringBuilder("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
            throw new EJBException(e);
        }
              
        List<VenOrderContactDetail> returnList = query.getResultList();
        //This needs to be set to null here.
        this.bindingArray = null;
        
	    // Lets now calculate the end time so that the duration can be calculated.
	    Long endTime = System.currentTimeMillis();
	    Long duration = endTime - startTime;
	    _log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
	    return returnList;
	}


	/**
	 * Persists a new VenOrderContactDetail; fails if one with the same id exists.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenOrderContactDetail persistVenOrderContactDetail(
			VenOrderContactDetail venOrderContactDetail) {
	    // Capture the start time so that total time to execute this method can 
	    // be calculated.
	    Long startTime = System.currentTimeMillis();
        _log.debug("persistVenOrderContactDetail()");
        
		//Callback
		if(_callback != null) {
			// The pre-persist callback runs before the duplicate-id check, so it also fires for
			// entities that are then rejected as already existing.
			if(_callback.onPrePersist(venOrderContactDetail) == false) {
				_log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		
		// Check whether this venOrderContactDetail has already been persisted or not.
		VenOrderContactDetail existingVenOrderContactDetail = null;
        // An entity with a null id skips the lookup and goes straight to persist, with the id left
        // for the persistence layer to supply.
        if ((venOrderContactDetail != null) && (venOrderContactDetail.getOrderContactDetailId() != null)) {
        	_log.debug("persistVenOrderContactDetail:em.find()");
			try {
				existingVenOrderContactDetail = em.find(VenOrderContactDetail.class, venOrderContactDetail.getOrderContactDetailId());
			} catch (Exception e) {
	        	_log.error(new StringBuilder("An exception occured when calling em.find():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
		}
		if (existingVenOrderContactDetail != null){
			// A duplicate id is rejected with an exception rather than merged; use
			// mergeVenOrderContactDetail() to update.
			throw new EJBException(new StringBuilder("VenOrderContactDetail exists!. VenOrderContactDetail = ").append(venOrderContactDetail.getOrderContactDetailId()).toString());
		} else {
			_log.debug("persistVenOrderContactDetail:em.persist()");
			try {
	            em.persist(venOrderContactDetail);
	        } catch (Exception e) {
	        	_log.error(new StringBuilder("An exception occured when calling em.persist():").append(e.getMessage()).toString());
	            throw new EJBException(e);
	        }
			_log.debug("persistVenOrderContactDetail:em.flush()");
			try {
				em.flush();
				// clear() detaches every managed entity in this persistence context, not only this
				// one. Entities the caller obtained earlier in the same transaction are no longer
				// tracked after this call.
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			if(_callback != null) {
				if(_callback.onPostPersist(venOrderContactDetail) == false) {
					_log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				}
			}
			
		    // Lets now calculate the end time so that the duration can be calculated.
		    Long endTime = System.currentTimeMillis();
		    Long duration = endTime - startTime;
		    _log.debug(new StringBuilder("persistVenOrderContactDetail() duration:").append(duration).append("ms").toString());
			// Returns the caller's own instance, which is detached after clear() above.
			return venOrderContactDetail;
		}
	}

	/**
	 * Persists each element of the list.
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<VenOrderContactDetail> persistVenOrderContactDetailList(List<VenOrderContactDetail> venOrderContactDetailList) {
		// Uses the persistVenOrderContactDetail() method to persist the list.
		_log.debug("persistVenOrderContactDetailList()");
		Iterator i = venOrderContactDetailList.iterator();
		while  (i.hasNext()) {
			// Each element goes through the full persist path with its own callbacks and flush. An
			// exception on one element stops the loop, and the REQUIRED transaction then decides
			// what happens to earlier elements.
			persistVenOrderContactDetail((VenOrderContactDetail)i.next());
		}
		return new ArrayList<VenOrderContactDetail>(venOrderContactDetailList);
	}

	/**
	 * Merges an existing VenOrderContactDetail, or persists it if it does not exist yet.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenOrderContactDetail mergeVenOrderContactDetail(VenOrderContactDetail venOrderContactDetail) {

	    // Capture the start time so that total time to execute this method can 
	    // be calculated.
	    Long startTime = System.currentTimeMillis();
        _log.debug("mergeVenOrderContactDetail()");

        //Callback
		if(_callback != null) {
			if(_callback.onPreMerge(venOrderContactDetail) == false) {
				_log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		// Check whether this venOrderContactDetail has already been persisted.
        VenOrderContactDetail existing = null;
        // A null id here throws only if the argument itself is null. Unlike persist, there is no
        // null guard on the entity.
        if (venOrderContactDetail.getOrderContactDetailId() != null) {
        	_log.debug("mergeVenOrderContactDetail:em.find()");
        	existing = em.find(VenOrderContactDetail.class, venOrderContactDetail.getOrderContactDetailId());
        }
        // If it has already been persisted we can now merge.
        if (existing == null) {
        	// Falls back to persist for new entities. The pre-persist callback then runs in
        	// addition to the pre-merge callback already invoked above.
        	return persistVenOrderContactDetail(venOrderContactDetail);
        } else {
			_log.debug("mergeVenOrderContactDetail:em.merge()");
			try {
				em.merge(venOrderContactDetail);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.merge():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			_log.debug("mergeVenOrderContactDetail:em.flush()");
			try {
				em.flush();
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
		
			// Reload and refresh the merged entity.
			VenOrderContactDetail newobject = em.find(VenOrderContactDetail.class, venOrderContactDetail.getOrderContactDetailId());
			_log.debug("mergeVenOrderContactDetail():em.refresh");
			try {
	            em.refresh(newobject);
	        } catch (Exception e) {
	        	_log.error(new StringBuilder("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
	            throw new EJBException(e);
	        }

			if(_callback != null) {
				if(_callback.onPostMerge(newobject) == false) {
					_log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
				}
			}

		    // Lets now calculate the end time so that the duration can be calculated.
		    Long endTime = System.currentTimeMillis();
		    Long duration = endTime - startTime;
		    _log.debug(new StringBuilder("mergeVenOrderContactDetail() duration:").append(duration).append("ms").toString());

	        // Returns the reloaded instance, not the object that was passed in.
	        return newobject;
    	}
	}
	
	/**
	 * Merges each element of the list.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<VenOrderContactDetail> mergeVenOrderContactDetailList(List<VenOrderContactDetail> venOrderContactDetailList) {
		// This implementation merely uses the mergeVenOrderContactDetail() method
		// to persist the list.
		_log.debug("mergeVenOrderContactDetailList()");
		ArrayList<VenOrderContactDetail> mergedVenOrderContactDetailList = new ArrayList<VenOrderContactDetail>();
		Iterator i = venOrderContactDetailList.iterator();
		while  (i.hasNext()) {
			mergedVenOrderContactDetailList.add(mergeVenOrderContactDetail((VenOrderContactDetail)i.next()));
		}
		// The returned list holds the reloaded objects that each merge returns.
		return mergedVenOrderContactDetailList;
	}

	/**
	 * Removes the VenOrderContactDetail with the given id.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeVenOrderContactDetail(VenOrderContactDetail venOrderContactDetail) {

	    // Capture the start time so that total time to execute this method can 
	    // be calculated.
	    Long startTime = System.currentTimeMillis();
        _log.debug("removeVenOrderContactDetail()");

		//Callback
		if(_callback != null) {
			if(_callback.onPreRemove(venOrderContactDetail) == false) {
				_log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		// Locate the object to be processed using the primary key.
		_log.debug("removeVenOrderContactDetail:em.find()");
		// Replaces the argument with the managed instance found by id. onPreRemove saw the
		// caller's object, while onPostRemove sees this managed one. If no row has that id, find
		// returns null and remove() fails, which is wrapped as an EJBException.
		venOrderContactDetail = em.find(VenOrderContactDetail.class, venOrderContactDetail.getOrderContactDetailId());
        try {
        	_log.debug("removeVenOrderContactDetail:em.remove()");
            em.remove(venOrderContactDetail);
        } catch (Exception e) {
        	_log.error(new StringBuilder("An exception occured when calling em.remove():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }
		if(_callback != null) {
			// Runs before flush(), so the delete may not have reached the database yet when the
			// callback is invoked.
			if(_callback.onPostRemove(venOrderContactDetail) == false) {
				_log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		_log.debug("removeVenOrderContactDetail:em.flush()");
        em.flush();
        em.clear();
        
	    // Lets now calculate the end time so that the duration can be calculated.
	    Long endTime = System.currentTimeMillis();
	    Long duration = endTime - startTime;
	    _log.debug(new StringBuilder("removeVenOrderContactDetail() duration:").append(duration).append("ms").toString());
	}

	/**
	 * Removes each element of the list.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeVenOrderContactDetailList(List<VenOrderContactDetail> venOrderContactDetailList) {
		// This implementation merely uses the remove() method
		// to process the list.
		_log.debug("removeVenOrderContactDetailList()");
		Iterator i = venOrderContactDetailList.iterator();
		while  (i.hasNext()) {
			removeVenOrderContactDetail((VenOrderContactDetail)i.next());
		}
	}

	/**
	 * Finds VenOrderContactDetail objects matching the example and criteria.
	 */
	public List<VenOrderContactDetail> findByVenOrderContactDetailLike(
			VenOrderContactDetail venOrderContactDetail,
			JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {

	    // Capture the start time so that total time to execute this method can 
	    // be calculated.
	    Long startTime = System.currentTimeMillis();
        _log.debug("findByVenOrderContactDetailLike()");

        //Instantiate a new Query String Builder
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(
				venOrderContactDetail);

		HashMap complexTypeBindings = new HashMap();
		// The query string is built before criteria is checked. A null criteria still reaches the
		// builder and only then leads to the exception below.
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		if(criteria != null) {
			// Handed to queryByRange() through the instance field rather than as an argument. The
			// two calls must stay together in this order.
			this.bindingArray = qb.getBindingArray();
			for (int i = 0; i < qb.getBindingArray().length; i++) {
				_log.debug(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
			}
			List<VenOrderContactDetail> venOrderContactDetailList = queryByRange(stmt, firstResult, maxResults);
			// Lets now calculate the end time so that the duration can be calculated.
		    Long endTime = System.currentTimeMillis();
		    Long duration = endTime - startTime;
		    _log.debug(new StringBuilder("findByVenOrderContactDetailLike() duration:").append(duration).append("ms").toString());
			return venOrderContactDetailList;
		}
    	String errMsg = "A query has been initiated with null criteria.";
    	_log.error(errMsg);
		throw new EJBException(errMsg);
	}

	/**
	 * Finds VenOrderContactDetail objects matching the example and criteria,
	 * together with the total row count.
	 */
	public FinderReturn findByVenOrderContactDetailLikeFR(
			VenOrderContactDetail venOrderContactDetail,
			JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {

	    // Capture the start time so that total time to execute this method can 
	    // be calculated.
	    Long startTime = System.currentTimeMillis();
        _log.debug("findByVenOrderContactDetailLikeFR()");

        //Instantiate a new Query String Builder
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(
				venOrderContactDetail);

		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		if(criteria != null) {
			this.bindingArray = qb.getBindingArray();
			for (int i = 0; i < qb.getBindingArray().length; i++) {
				_log.debug(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
			}
			FinderReturn fr = new FinderReturn();
			// Derives the count query from the select by keeping everything from the first
			// lowercase "from". For example, "select o from VenOrderContactDetail o where o.x =
			// ?1" becomes "select count(o) from VenOrderContactDetail o where o.x = ?1". This
			// needs "from" in lower case, and its first occurrence must be the main FROM clause.
			String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
			Query query = null;
			
	        try {
	            query = em.createQuery(countStmt);
	    		  // The count query uses the same bindings as the row query, so the two agree.
	    		  // bindingArray must still be set here, which is why the count runs before
	    		  // queryByRange() clears it.
	    		  if (this.bindingArray != null) {
	    			  for (int i = 0; i < this.bindingArray.length; i++) {
	    				  if(this.bindingArray[i] != null) {
	    					  query.setParameter(i + 1, this.bindingArray[i]);
	    				  }
	    			}
	    		}
	    		  Long totalRows = (Long)query.getSingleResult();
	    		  fr.setNumQueryRows(totalRows);
	        } catch (Exception e) { 
	        	_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
	            throw new EJBException(e);
	        }

			// Runs after the count so it can consume and then clear bindingArray.
			fr.setResultList(queryByRange(stmt, firstResult, maxResults));

			// Lets now calculate the end time so that the duration can be calculated.
		    Long endTime = System.currentTimeMillis();
		    Long duration = endTime - startTime;
		    // The log message uses the name of the non-FR method.
		    _log.debug(new StringBuilder("findByVenOrderContactDetailLike() duration:").append(duration).append("ms").toString());
			return fr;
    	}
		String errMsg = "A query has been initiated with null criteria.";
    	_log.error(errMsg);
		throw new EJBException(errMsg);
	}
}
