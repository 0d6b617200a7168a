/*
 * Stateless session bean that creates, updates, deletes and queries VenHoliday entities through a
 * transaction-scoped JPA EntityManager. Construction reads an XML file under VENICE_HOME, finds
 * the callback entry whose name equals this class's simple name, and instantiates the configured
 * SessionCallback class by reflection. When a callback exists, its pre and post hooks run around
 * each persist, merge and remove, and a false return becomes an EJBException. The finders build
 * JPQL from an example entity and criteria and leave positional bind values in the shared
 * bindingArray field, which queryByRange binds and then resets to null. The list methods loop over
 * the single-entity methods, so one failure throws out of the whole list call.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenHoliday;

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
 * Session Bean implementation class VenHolidaySessionEJBBean
 */
@Stateless(mappedName = "VenHolidaySessionEJBBean")
public class VenHolidaySessionEJBBean implements
		VenHolidaySessionEJBRemote, VenHolidaySessionEJBLocal {
	
	//callback class configuration information
	private String _sessionCallbackClassName = null;
	/**
	 * Stays null when no class is configured, when the configuration fails to load or when
	 * instantiation fails; every lifecycle method checks for null and then skips the hooks.
	 */
	private SessionCallback _callback = null;  
	
	//Logger
	protected static Logger _log = null;
	
	//location of config file relative to system env:VENICE_HOME
	private String _configFile = 
		new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();
	
	//bind variables for queries
	private Object[] bindingArray = null;
	
    /**
     * Transaction scoped, so flush, clear and the container-managed REQUIRED transactions below
     * all act on the caller's current transaction.
     */
    @PersistenceContext(unitName="GDN-Venice-Persistence",type=PersistenceContextType.TRANSACTION)
    protected EntityManager em;

    /**
     * Default constructor. 
     */
    public VenHolidaySessionEJBBean() {
    	// Initialize Log4J
		Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		// The logger is static, but each new instance assigns it again.
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.VenHolidaySessionEJBBean");
				
		//load the configuration
		if(this.configure()) {
			// The callback is only attempted when the configuration loaded; otherwise the bean
			// still works, just without hooks.
			this.instantiateTriggerCallback();
		}
    }
    
    /**
     * Load the configuration
     */
    private Boolean configure() {
    	// String.valueOf turns an unset VENICE_HOME into the text "null", so the path becomes
    	// "null/conf/module-config.xml" and the load below fails.
    	_log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
    	XMLConfiguration config = null;
		try {
			// A missing or unparsable file throws ConfigurationException, handled by the catch
			// that returns false.
			config = new XMLConfiguration(_configFile);
			//store the indexes and their names
			List callbacks = 
				config.getList("sessionBeanConfig.callback.[@name]");
			
			//scan through names to lookup the index of the one for this facade
			Integer beanConfigIndex = Integer.MAX_VALUE;
			
			// With no matching name, beanConfigIndex stays Integer.MAX_VALUE, the key then
			// addresses no entry and the class name comes back empty, so no callback is created.
			// Example: names [X, VenHolidaySessionEJBBean] give index 1 and key
			// "sessionBeanConfig.callback(1).[@class]".
			for(Iterator iterator = callbacks.iterator(); iterator.hasNext();) {
				String beanName = (String)iterator.next();
				if(this.getClass().getSimpleName().equals(beanName)) {
					// indexOf returns the first position of the name, so duplicate entries with
					// this name all resolve to the first one.
					beanConfigIndex = callbacks.indexOf(beanName);
					_log.debug(
						new StringBuilder("Bean configuration for ").append(beanName)
							.append(" found at ").append(beanConfigIndex).toString());
				}//if
			}//for
	        //Load callback configuration
			_sessionCallbackClassName = 
				config.getString(
					new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex)
					.append(").[@class]").toString());
			_log.debug(
					new StringBuilder("Loaded configuration for _sessionCallbackClassName:")
					.append(_sessionCallbackClassName).toString());
									
		} catch (ConfigurationException e) {
			_log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file")
					.append(e.getMessage()).toString());
			e.printStackTrace();
			// False makes the constructor skip callback instantiation.
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
    }
    
    /**
     * Instantiate a callback object referenced in the configuration file. 
     * Instantiation will fail if the class is not found/permitted or the class
     * is abstract, an interface or a primitive type.
     * @return Success (true) or failure (false)
     */
    Boolean instantiateTriggerCallback() {
    	// A null or empty class name means no callback is configured, which counts as success.
    	if(_sessionCallbackClassName != null && !_sessionCallbackClassName.isEmpty()) {
	    	//instantiate callback object (if configured)
    		try {
				Class<?> callbackClass = 
					Class.forName(_sessionCallbackClassName);
				// newInstance needs an accessible no-argument constructor, and the cast requires
				// the class to implement SessionCallback.
				_callback = 
					(SessionCallback) callbackClass.newInstance();
			} catch (ClassNotFoundException e) {
				_log.error(
					new StringBuilder("A ClassNotFoundException occured when trying to instantiate:")
					.append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			} catch (InstantiationException e) {
				_log.error(new StringBuilder("A InstantiationException occured when trying to instantiate:")
				.append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			} catch (IllegalAccessException e) {
				_log.error(new StringBuilder("A IllegalAccessException occured when trying to instantiate:")
				.append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return Boolean.FALSE;
			}
    	}
		// True is also returned when no callback was configured at all.
		return Boolean.TRUE; 	    		
    }

    /*
     * (non-Javadoc)
     * @see com.midarix.venice.facade.VenHolidaySessionEJB
     */
    public List<VenHoliday> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
    	// Runs jpqlStmt with the values a finder left in bindingArray; a direct caller that set no
    	// bindings gets an unparameterised query.
    	Long startTime = System.currentTimeMillis();       
    	_log.debug("queryByRange()");
        Query query = null;
        try {
        	query = em.createQuery(jpqlStmt);
	        // A null entry is skipped, leaving that positional parameter unbound.
	        if(bindingArray != null){
	
	    		for (int i=0; i < bindingArray.length; i++) {
	    			if(bindingArray[i]!=null){
	    				// JPQL positional parameters start at 1, so array index 0 binds ?1 and
	    				// index 2 binds ?3.
	    				query.setParameter(i+1, bindingArray[i]);
	    			}
	    		}
	    	}
        	} catch (Exception e) {
        	_log.error(
        		new StringBuilder("An exception occured when calling em.createQuery():")
        		.append(e.getMessage()).toString());
        	// Any failure while creating the query or binding a value reaches the caller as
        	// EJBException.
        	throw new EJBException(e);
        }
        try {
	        // Zero or negative limits leave the query unpaged; firstResult 0 with maxResults 0
	        // returns every matching row, while 20 and 10 return rows 21 to 30.
	        if(firstResult > 0 ){
	        	query = query.setFirstResult(firstResult);
	        }
	        if(maxResults > 0){
	            query = query.setMaxResults(maxResults);
	        }
        } catch (Exception e) {
        	_log.error(
        		new StringBuilder("An exception occured when accessing the result set of a query:")
        		.append(e.getMessage()).toString());
        	throw new EJBException(e);
        }
        List<VenHoliday> returnList = query.getResultList();
        // Cleared only after results are fetched, so a later call on this instance does not reuse
        // stale bindings; an exception above leaves the array set.
        bindingArray = null;
    	Long endTime   = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
        return returnList;
    }
    
    /**
	 * @see VenHolidaySessionEJB#persistVenHoliday(VenHoliday venHoliday)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED) 
	public VenHoliday persistVenHoliday(VenHoliday venHoliday) {
		// The pre-persist hook runs before any database access and can veto the insert.
		Long startTime = System.currentTimeMillis();       
		_log.debug("persistVenHoliday()"); 
		
		//Callback
    	if(_callback != null && !_callback.onPrePersist(venHoliday)) {
			_log.error(
				new StringBuilder("An onPrePersist callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
			throw new EJBException(
					new StringBuilder("An onPrePersist callback operation failed for:")
					.append(_sessionCallbackClassName).toString());
		}
		
		//check entity does not already exists.
		VenHoliday existingVenHoliday = null;
		// A null entity or null id skips the existence lookup, so the duplicate check applies only
		// to entities that already carry an id.
		if (venHoliday != null && venHoliday.getHolidayId() != null) {
			_log.debug("persistVenHoliday:em.find()");
			try {
				existingVenHoliday = em.find(VenHoliday.class, venHoliday.getHolidayId());
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.find():")
						.append(e.getMessage()).toString());
				throw new EJBException(e);
			}
		}
		
		//only persist object if it does not already exist.
		if(existingVenHoliday != null)
			throw new EJBException("VenHoliday exists!. VenHoliday = " + venHoliday.getHolidayId());
		// Reached only when no row with this id was found; an existing id has already thrown.
		_log.debug("persistVenHoliday:em.persist()");
		try {
			em.persist(venHoliday);
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.persist():")
					.append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		_log.debug("persistVenHoliday:em.flush()");
		try {
			// flush sends the insert now, so database errors surface here as EJBException rather
			// than at commit; clear then detaches every managed entity, including the one
			// returned.
			em.flush();
			em.clear();
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.flush():")
					.append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		
		//Callback
    	if(_callback != null && !_callback.onPostPersist(venHoliday)) {
			_log.error(
				new StringBuilder("An onPostPersist callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
			throw new EJBException(
				new StringBuilder("An onPostPersist callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
		}
		
    	Long endTime   = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("persistVenHoliday() duration:").append(duration).append("ms").toString());
		// Returns the argument itself, carrying whatever state persist and flush put on it.
		return venHoliday;
		   	
	}
	
	/**
	 * @see VenHolidaySessionEJB#persistVenHolidayList(List<VenHoliday> venHolidayList)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED) 
	public ArrayList<VenHoliday> persistVenHolidayList(List<VenHoliday> venHolidayList) {
		_log.debug("persistVenHolidayList()");
		// Entities are persisted in list order; the first failure throws, and as EJBException is a
		// system exception the container rolls back the REQUIRED transaction.
		for(Iterator i = venHolidayList.iterator(); i.hasNext();){
			persistVenHoliday((VenHoliday)i.next());			
		} 
		// Returns a new list holding the same objects in input order.
		return new ArrayList<VenHoliday>(venHolidayList);
	}
	
	/**
	 * @see VenHolidaySessionEJB#mergeVenHoliday(VenHoliday venHoliday)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED) 
	public VenHoliday mergeVenHoliday(VenHoliday venHoliday) {
		// The pre-merge hook runs before the existence check, so it fires even when the call
		// becomes a persist.
		Long startTime = System.currentTimeMillis();
		_log.debug("mergeVenHoliday()"); 
       	
		//onPreMerge callback
    	if(_callback != null && !_callback.onPreMerge(venHoliday)) {
			_log.error(
				new StringBuilder("An onPreMerge callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
			throw new EJBException(
				new StringBuilder("An onPreMerge callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
		}
    	
    	//check to determine if this is a call to merge or persist
       	VenHoliday existing = null;
		// A null id or an id with no row sends the entity to persistVenHoliday, which runs the
		// persist hooks as well; onPostMerge is then not called.
		if(venHoliday.getHolidayId()!=null){
			_log.debug("mergeVenHoliday:em.find()");
			// This lookup is not wrapped, so its exceptions propagate unchanged.
			existing = em.find(VenHoliday.class, venHoliday.getHolidayId());
		}
		
		//Persist if an existing entity is not found
		if(existing==null){
			return persistVenHoliday(venHoliday);
		}else {	//This is not a persist, so run merge
			_log.debug("mergeVenHoliday:em.merge()");
			try {
				// The return value of merge is not kept; the fresh state is read back after the
				// flush instead.
				em.merge(venHoliday);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.merge():")
					.append(e.getMessage()).toString());
				throw new EJBException(e);
			}	
			_log.debug("mergeVenHoliday:em.flush()");
			try {
				// flush writes the update and clear detaches everything, so the find below loads a
				// new managed instance.
				em.flush();
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.flush():")
						.append(e.getMessage()).toString());
				throw new EJBException(e);
			}			
			// Reloading by id after the clear yields a managed instance, which refresh requires.
			VenHoliday newobject = em.find(VenHoliday.class, venHoliday.getHolidayId());
			_log.debug("mergeVenHoliday():em.refresh");
			try {
				// refresh re-reads the row so the returned object matches what the database now
				// holds.
				em.refresh(newobject);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.refresh():")
						.append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			//onPostMerge callback
	    	if(_callback != null && !_callback.onPostMerge(newobject)) {
				_log.error(
					new StringBuilder("An onPostMerge callback operation failed for:")
					.append(_sessionCallbackClassName).toString());
				throw new EJBException(
					new StringBuilder("An onPostMerge callback operation failed for:")
					.append(_sessionCallbackClassName).toString());
		
			}
			
			Long endTime   = System.currentTimeMillis();
	    	Long duration = endTime - startTime;
	    	_log.debug(new StringBuilder("mergeVenHoliday() duration:").append(duration).append("ms").toString());
			// Returns the reloaded instance, not the argument.
			return newobject;
		}
	}
	
	/**
	 * @see VenHolidaySessionEJB#mergeVenHolidayList(List<VenHoliday> venHolidayList)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED) 
	public ArrayList<VenHoliday> mergeVenHolidayList(List<VenHoliday> venHolidayList) {
		_log.debug("mergeVenHolidayList()");
		// Collects each method result in input order; those may be different instances from the
		// inputs.
		ArrayList<VenHoliday> mergedVenHolidayList = new ArrayList<VenHoliday>();
		for(Iterator i = venHolidayList.iterator(); i.hasNext();){
			mergedVenHolidayList.add(mergeVenHoliday((VenHoliday)i.next()));			
		} 
		return mergedVenHolidayList;
	}
	
	/**
	 * @see VenHolidaySessionEJB#removeVenHoliday(VenHoliday venHoliday)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED) 
	public void removeVenHoliday(VenHoliday venHoliday) {
		
		// The pre-remove hook sees the caller's object, before it is replaced by the reloaded one.
		Long startTime = System.currentTimeMillis();       
    	_log.debug("removeVenHoliday()"); 
    	
		//onPreRemove callback
    	if(_callback != null && !_callback.onPreRemove(venHoliday)) {
			_log.error(
				new StringBuilder("An onPreRemove callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
			throw new EJBException(
				new StringBuilder("An onPreRemove callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
		}

    	_log.debug("removeVenHoliday:em.find()");
		// em.remove needs a managed entity, so the argument is replaced by the instance found by
		// id; onPostRemove then receives that instance.
		venHoliday = em.find(VenHoliday.class, venHoliday.getHolidayId());
		try {
			_log.debug("removeVenHoliday:em.remove()");
			em.remove(venHoliday);
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.remove():")
					.append(e.getMessage()).toString());
			// Removal failures, including an id that matches no row, reach the caller as
			// EJBException.
			throw new EJBException(e);
		}

		//onPostRemove callback
    	if(_callback != null && !_callback.onPostRemove(venHoliday) ) {
			_log.error(
				new StringBuilder("An onPostRemove callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
			throw new EJBException(
				new StringBuilder("An onPostRemove callback operation failed for:")
				.append(_sessionCallbackClassName).toString());
		}

    	// The flush runs after onPostRemove, so a veto from that hook throws before the delete is
    	// sent to the database.
    	_log.debug("removeVenHoliday:em.flush()");
		// Unlike the other flushes, this one is not wrapped, so its exceptions propagate
		// unchanged.
		em.flush();
		em.clear();
		
    	Long endTime   = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("removeVenHoliday() duration:").append(duration).append("ms").toString());
		
	}
	
	/**
	 * @see VenHolidaySessionEJB#removeVenHolidayList(List<VenHoliday> venHolidayList)
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED) 
	public void removeVenHolidayList(List<VenHoliday> venHolidayList) {
		_log.debug("removeVenHolidayList()");
		// Entities are removed in list order; the first failure throws and stops the loop.
		for(Iterator i = venHolidayList.iterator(); i.hasNext();){
			removeVenHoliday((VenHoliday)i.next());			
		} 
		
	}

	/**
	 * The builder turns the example entity and criteria into a JPQL string plus positional values;
	 * null criteria throws after the string is built.
	 */
	public List<VenHoliday> findByVenHolidayLike(VenHoliday venHoliday, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) 
	{
    	Long startTime = System.currentTimeMillis();       
    	_log.debug("findByVenHolidayLike()"); 
    	JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder( venHoliday );
    	HashMap complexTypeBindings = new HashMap(  );
    	String stmt =  qb.buildQueryString( complexTypeBindings, criteria );
    	if( criteria != null )
    	{
        	// Kept in the field because queryByRange reads it from there rather than taking it as
        	// a parameter; a container runs one call at a time on a stateless instance.
        	bindingArray = qb.getBindingArray();
       	  	for (int i=0; i < qb.getBindingArray().length; i++) {
       	  		// The bind values are printed to standard output, besides the log.
       	  		System.out.println("Bindings:" + i + ":" + qb.getBindingArray()[i]);
       	  	}
    	}
	    else
	    {
	    	String errMsg = "A query has been initiated with null criteria.";
	    	_log.error(errMsg);
	    	throw new EJBException ( errMsg );
	    }
	    // Example: with three bind values, queryByRange binds ?1 to ?3 and then resets the field.
	    List<VenHoliday> venHolidayList = queryByRange( stmt, firstResult, maxResults  );
	    Long endTime   = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("findByVenHolidayLike() duration:").append(duration).append("ms").toString());
    	return venHolidayList;
	}
	
	/** Find by example using like
	 *  
	 */
	public FinderReturn findByVenHolidayLikeFR(VenHoliday venHoliday, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
    	// Returns both the total match count and one page of matching rows, using two queries with
    	// the same bindings.
    	Long startTime = System.currentTimeMillis();       
    	_log.debug("findByVenHolidayLikeFR()"); 
    	JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder( venHoliday );
    	HashMap complexTypeBindings = new HashMap(  );
    	String stmt =  qb.buildQueryString( complexTypeBindings, criteria );

		if (criteria != null){
			bindingArray = qb.getBindingArray();
       	  	for (int i=0; i < qb.getBindingArray().length; i++) {
       	  		System.out.println("Bindings:" + i + ":" + qb.getBindingArray()[i]);
       	  	}       	  
       	  	FinderReturn fr = new FinderReturn();
       	  	// Swaps everything before the first lowercase "from" for a count over alias o; "select
       	  	// o from VenHoliday o where ..." becomes "select count(o) from VenHoliday o where
       	  	// ...".
       	  	String countStmt = "select count(o) " + stmt.substring( stmt.indexOf( "from" ) );
       	  	Query query = null;
       	  	try {
				query = em.createQuery(countStmt);
				// Binding mirrors queryByRange, so the count and the page use the same filter
				// values.
				if(bindingArray != null){					
		    		for (int i=0; i < bindingArray.length; i++) {
		    			if(bindingArray[i]!=null)
		    				query.setParameter(i+1, bindingArray[i]);
		    		}
		    	}
				// A JPQL count returns Long, and a non-null criteria returns exactly one row.
				Long totalRows = (Long)query.getSingleResult();
				fr.setNumQueryRows(totalRows);
       	  	} catch (Exception e) {
            	_log.error(new StringBuilder("An exception occured when calling em.createQuery():")
            	.append(e.getMessage()).toString());
            	throw new EJBException(e);
       	  	}
			// bindingArray is still set here because the count query does not reset it;
			// queryByRange binds it again for the page and then clears it.
			fr.setResultList(queryByRange(stmt, firstResult, maxResults ));
			Long endTime   = System.currentTimeMillis();
	    	Long duration = endTime - startTime;
	    	_log.debug(new StringBuilder("findByVenHolidayLike() duration:").append(duration).append("ms").toString());
			return  fr;
		}else{
			// With null criteria no binding values exist, so neither query runs and the caller
			// gets EJBException.
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new EJBException ( errMsg ); 			
		}
	}

}
