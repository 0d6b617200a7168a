/*
 * Serves create, update, delete and query operations on LogScheduleDayOfWeek entities through a
 * container-injected JPA EntityManager, as a stateless session bean. The constructor reads
 * module-config.xml, finds the callback entry whose name equals this class's simple name, and
 * loads that SessionCallback class by reflection. The persist, merge and remove methods call its
 * pre and post hooks, and throw EJBException when a hook returns false. The finder methods build
 * JPQL from an example entity and store its positional bindings in the bindingArray field.
 * queryByRange then binds those values and resets the field, so a finder must set bindingArray
 * before queryByRange runs. The list methods call the single-entity methods one by one, inside the
 * caller's transaction.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.LogScheduleDayOfWeek;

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
 * Session Bean implementation class LogScheduleDayOfWeekSessionEJBBean
 */

@Stateless(mappedName = "LogScheduleDayOfWeekSessionEJBBean")
public class LogScheduleDayOfWeekSessionEJBBean implements LogScheduleDayOfWeekSessionEJBRemote, LogScheduleDayOfWeekSessionEJBLocal {

    /**
     * Class name read from the configuration; it stays null when configuration fails or no class
     * name is found.
     */
    private String _sessionCallbackClassName = null;
    
    /**
     * Hook object; while null, every callback check is skipped and the operations run without
     * hooks.
     */
    private SessionCallback _callback = null;
    
    /**
     * Static, so each new bean instance reassigns the same shared logger in its constructor.
     */
    protected static Logger _log = null;
 
    /**
     * Built from the VENICE_HOME environment variable; if that variable is unset, concatenation
     * gives a path that begins with the text "null".
     */
    private String _configFile = System.getenv("VENICE_HOME") + "/conf/module-config.xml";
	
	 /**
     * Default constructor. 
     */
    public LogScheduleDayOfWeekSessionEJBBean() {
        // The logger must exist before configure() runs, because configure() logs through it.
        Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.LogScheduleDayOfWeekSessionEJBBean");

        // The callback is only created when the configuration file could be read; otherwise the
        // bean works without hooks.
        if(configure()){
            instantiateTriggerCallback();
        }
    
    }

    /**
     * This initialization process is used to configure this bean. 
     */
     private Boolean configure(){

        // Logs the resolved path so a wrong VENICE_HOME can be seen in the debug log.
        _log.debug(String.format("Venice Configuration File:%s", _configFile));

        try {
            // XMLConfiguration loads and parses the file on construction, so an unreadable or
            // malformed file fails here with ConfigurationException.
            XMLConfiguration config = new XMLConfiguration(_configFile);
						
            //Get the callback class name for this bean
            List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
            // The index starts at Integer.MAX_VALUE as a marker for "no match". A match at
            // position 2 gives the key "sessionBeanConfig.callback(2).[@class]". With no match,
            // the key names an entry that does not exist, so no class name is found.
            Integer beanConfigIndex = Integer.MAX_VALUE;
            
            Iterator i = callbacks.iterator();
            while(i.hasNext()){
                String beanName = (String) i.next();
                
                // Matches on the simple class name only, so the configured name must be exactly
                // "LogScheduleDayOfWeekSessionEJBBean" with no package.
                if(this.getClass().getSimpleName().equals(beanName)){
                    // indexOf returns the first occurrence, so duplicate entries for this bean
                    // always resolve to the first one.
                    beanConfigIndex = callbacks.indexOf(beanName);
                    _log.debug(String.format("Bean configuration for %s found at %d", beanName, beanConfigIndex));
                }
            }
            
            
            //Get the class name for this sessionBeanConfig
            _sessionCallbackClassName = config.getString(String.format("sessionBeanConfig.callback(%d).[@class]", beanConfigIndex));

            _log.debug(String.format("Loaded configuration for _sessionCallbackClassName:%s", _sessionCallbackClassName));
            
        } catch (ConfigurationException e) {
            // Returning FALSE tells the constructor to skip instantiating a callback.
            _log.error(String.format("A ConfigurationException occured when processing the configuration file%s", e.getMessage()));
            e.printStackTrace();
            return Boolean.FALSE;
        }
        
        return Boolean.TRUE;
    }

    /**
     * Returns TRUE without creating anything when no class name is configured. The returned flag
     * is not read by the constructor.
     */
    Boolean instantiateTriggerCallback(){
            
            if((_sessionCallbackClassName != null) && (!_sessionCallbackClassName.isEmpty())){

                //Create the SessionCallback instance
                try {
                    // The class must be loadable by Class.forName and have an accessible
                    // no-argument constructor for newInstance() to succeed.
                    Class<?> c = Class.forName(_sessionCallbackClassName);            
                    _callback = (SessionCallback) c.newInstance();

                } catch (ClassNotFoundException e) {
                    _log.error(String.format("A ClassNotFoundException occured when trying to instantiate:%s", _sessionCallbackClassName));
                    e.printStackTrace();
                    return Boolean.FALSE;
                } catch (InstantiationException e) {
                    _log.error(String.format("A InstantiationException occured when trying to instantiate:%s", _sessionCallbackClassName));
                    e.printStackTrace();
                    return Boolean.FALSE;
                } catch (IllegalAccessException e) {
                    _log.error(String.format("A IllegalAccessException occured when trying to instantiate:%s", _sessionCallbackClassName));
                    e.printStackTrace();
                    return Boolean.FALSE;
                }
            }
        
        return Boolean.TRUE;
    } 
    
    /**
     * Runs a JPQL statement with optional paging. Parameters come from the shared bindingArray
     * that a finder method set just before, not from an argument.
     */
    @SuppressWarnings("unchecked")

    public List<LogScheduleDayOfWeek> queryByRange(String jpqlStmt, int firstResult, int maxResults) {

    	Long startTime = System.currentTimeMillis();
    	    	
    	_log.debug("queryByRange()");

        Query query = null;

        try {
            query = em.createQuery(jpqlStmt);

            // Bindings are positional and 1-based: element 0 binds ?1. A null element is skipped,
            // so {"MON", null, 5} binds only ?1 and ?3.
            if(bindingArray != null){
                //Bind parameters
                for (int i = 0; i < bindingArray.length; i++) {
                    if (bindingArray[i] != null)
                        query.setParameter(i + 1, bindingArray[i]);
                }
            }
        } catch (Exception e) {
            _log.error(String.format("An exception occured when calling em.createQuery():%s", e.getMessage()));
            throw new EJBException(e);
        }

        try {
            // A zero or negative value means no offset or no limit. For example, firstResult 0
            // with maxResults 20 returns the first 20 rows.
            query = (firstResult > 0) ? query.setFirstResult(firstResult) : query;
            query = (maxResults > 0) ? query.setMaxResults(maxResults) : query;
        } catch (Exception e) {
            _log.error(String.format("An exception occured when accessing the result set of a query:%s", e.getMessage()));
            throw new EJBException(e);
        }
        
        // Executes the query; exceptions from here are not wrapped. The reset of bindingArray that
        // follows only happens when this call returns, so an earlier failure leaves the old
        // bindings in place.
        List<LogScheduleDayOfWeek> returnList = query.getResultList();
        
        //Clear the binding array to prevent the query being bound incorrectly next time
        bindingArray = null;
        
        Long endTime = System.currentTimeMillis();
        Long duration = endTime - startTime;
        _log.debug(String.format("queryByRange() duration:%dms", duration));
                
        return returnList;
    }

   /**
    * Runs the pre-persist hook, then refuses entities whose ScheduleDayId already exists. It
    * inserts, flushes and clears, runs the post-persist hook and returns the argument, which is
    * detached after clear().
    */
   @SuppressWarnings("unchecked")

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public LogScheduleDayOfWeek persistLogScheduleDayOfWeek(LogScheduleDayOfWeek logScheduleDayOfWeek) {
        
       Long startTime = System.currentTimeMillis();
       
       _log.debug("persistLogScheduleDayOfWeek()");

       LogScheduleDayOfWeek existingLogScheduleDayOfWeek = null;
        
       // Because EJBException is a system exception, throwing it makes the container roll back the
       // REQUIRED transaction.
       if(_callback != null && !_callback.onPrePersist(logScheduleDayOfWeek)){
            _log.error(String.format("An onPrePersist callback operation failed for:%s", _sessionCallbackClassName));
            throw new EJBException(String.format("An onPrePersist callback operation failed for:%s", _sessionCallbackClassName));
       }
       
        //Check if the entity has a non-empty primary key and already exists
            if(logScheduleDayOfWeek != null && logScheduleDayOfWeek.getScheduleDayId() != null){
                
            _log.debug("persistLogScheduleDayOfWeek:em.find()");
            
            try{
                // Only reached when an id is present; a null id goes straight to persist.
                existingLogScheduleDayOfWeek = em.find(LogScheduleDayOfWeek.class, logScheduleDayOfWeek.getScheduleDayId());                
            } catch (Exception e) {
               _log.error(String.format("An exception occured when calling em.find():%s", e.getMessage()));
               throw new EJBException(e);}
            }

         // existing stays null both for new ids and for entities with no id, so both cases are
         // inserted.
         if(existingLogScheduleDayOfWeek == null){
            
            _log.debug("persistLogScheduleDayOfWeek:em.persist()");
            try{
                em.persist(logScheduleDayOfWeek);
            
            } catch (Exception e) {
               _log.error(String.format("An exception occured when calling em.persist():%s", e.getMessage()));
               throw new EJBException(e);
            }
            
            _log.debug("persistLogScheduleDayOfWeek:em.flush()");
            try{
                // flush() forces the INSERT now, so database errors surface inside this try
                // instead of at commit. clear() then detaches every managed entity in the context.
                em.flush();
                em.clear();
            
            } catch (Exception e) {
               _log.error(String.format("An exception occured when calling em.flush():%s", e.getMessage()));
               throw new EJBException(e);
            }
            
            //Perform the onPostPersist callback
            if(_callback != null && !_callback.onPostPersist(logScheduleDayOfWeek)){
            _log.error(String.format("An onPostPersist callback operation failed for:%s", _sessionCallbackClassName));
            throw new EJBException(String.format("An onPostPersist callback operation failed for:%s", _sessionCallbackClassName));
            }
               
            Long endTime = System.currentTimeMillis();
            Long duration = endTime - startTime;
            _log.debug(String.format("persistLogScheduleDayOfWeek() duration:%dms", duration));
            
            return logScheduleDayOfWeek;
        }
        
        // Reached only when em.find located a row with the same ScheduleDayId.
        throw new EJBException(String.format("LogScheduleDayOfWeek exists!. LogScheduleDayOfWeek = %s", logScheduleDayOfWeek.getScheduleDayId()));
                
    }
    
    /**
     * Persists each element in order; the first failure throws and stops the loop. Returns a new
     * ArrayList holding the same element references. An empty list yields an empty result.
     */
    @SuppressWarnings("unchecked")

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<LogScheduleDayOfWeek> persistLogScheduleDayOfWeekList(List<LogScheduleDayOfWeek> logScheduleDayOfWeekList) {
        
        _log.debug("persistLogScheduleDayOfWeekList()");
        
        //LOOP
        Iterator i = logScheduleDayOfWeekList.iterator();
        while(i.hasNext()){
            LogScheduleDayOfWeek logScheduleDayOfWeek = (LogScheduleDayOfWeek) i.next();
            persistLogScheduleDayOfWeek(logScheduleDayOfWeek);
        }
        
        return new ArrayList<LogScheduleDayOfWeek>(logScheduleDayOfWeekList);
    }

    /**
     * Runs the pre-merge hook first. If the entity has no id or no stored row, it hands off to
     * persistLogScheduleDayOfWeek, which also runs the pre-persist hook. Otherwise it merges,
     * flushes, clears, reloads and refreshes, and returns the reloaded instance rather than the
     * argument.
     */
    @SuppressWarnings("unchecked")

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public LogScheduleDayOfWeek mergeLogScheduleDayOfWeek(LogScheduleDayOfWeek logScheduleDayOfWeek) {
        
            Long startTime = System.currentTimeMillis();
    	    	
    	    _log.debug("mergeLogScheduleDayOfWeek()");

            if(_callback != null && !_callback.onPreMerge(logScheduleDayOfWeek)){
                    _log.error(String.format("An onPreMerge callback operation failed for:%s", _sessionCallbackClassName));
                    throw new EJBException(String.format("An onPreMerge callback operation failed for:%s", _sessionCallbackClassName));
            }

        
            //Attempt to locate an existing instance of this entity.
            LogScheduleDayOfWeek existing = null;

            // Unlike persist, the argument is dereferenced directly here, so a null entity fails
            // with NullPointerException.
            if(logScheduleDayOfWeek.getScheduleDayId() != null){
                _log.debug("mergeLogScheduleDayOfWeek:em.find()");
                // This find is outside any try, so its exceptions propagate unwrapped.
                existing = em.find(LogScheduleDayOfWeek.class, logScheduleDayOfWeek.getScheduleDayId());
            }	
            
            if(existing == null){

                //Persist this instance
                return persistLogScheduleDayOfWeek( logScheduleDayOfWeek);
            }
            
                //Merge the changes as the entity has been previously persisted
                _log.debug("mergeLogScheduleDayOfWeek:em.merge()");
                try{
                    // The managed copy returned by merge is ignored, because clear() below
                    // detaches it anyway.
                    em.merge(logScheduleDayOfWeek);
                } catch (Exception e) {
                    _log.error(String.format("An exception occured when calling em.merge():%s", e.getMessage()));
                    throw new EJBException(e);}
                
                _log.debug("mergeLogScheduleDayOfWeek:em.flush()");
                try{
                    // flush() writes the UPDATE inside this try. clear() empties the context so
                    // that the following find loads a fresh instance instead of a cached one.
                    em.flush();
                    em.clear();
                } catch (Exception e) {
                    _log.error(String.format("An exception occured when calling em.flush():%s", e.getMessage()));
                    throw new EJBException(e);}
               
               // We should now be able to locate the new object that has been merged into the database
               LogScheduleDayOfWeek newobject = em.find(LogScheduleDayOfWeek.class, logScheduleDayOfWeek.getScheduleDayId()); 		

                _log.debug("mergeLogScheduleDayOfWeek():em.refresh");
                
                try{
                    // refresh() re-reads the row so the returned object reflects what the database
                    // holds after the update.
                    em.refresh(newobject);
                } catch (Exception e) {
                   _log.error(String.format("An exception occured when calling em.refresh():%s", e.getMessage()));
                   throw new EJBException(e);
                }
                
               // The post hook gets the reloaded instance, not the caller's object.
               if(_callback != null && !_callback.onPostMerge(newobject)){
                    _log.error(String.format("An onPostMerge callback operation failed for:%s", _sessionCallbackClassName));
                    throw new EJBException(String.format("An onPostMerge callback operation failed for:%s", _sessionCallbackClassName));
               }
               
               
                Long endTime = System.currentTimeMillis();
                Long duration = endTime - startTime;
                _log.debug(String.format("mergeLogScheduleDayOfWeek() duration:%dms", duration));
               
               return newobject;
               
    }

    /**
     * Returns the per-element merge results in input order. Each result is either the argument
     * (after a persist) or a freshly loaded instance (after a merge).
     */
    @SuppressWarnings("unchecked")

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<LogScheduleDayOfWeek> mergeLogScheduleDayOfWeekList(List<LogScheduleDayOfWeek> logScheduleDayOfWeekList) {
        
        _log.debug("mergeLogScheduleDayOfWeekList()");
        
        ArrayList<LogScheduleDayOfWeek> mergedLogScheduleDayOfWeekList = new ArrayList<LogScheduleDayOfWeek>();
        //LOOP
        Iterator i = logScheduleDayOfWeekList.iterator();
        while(i.hasNext()){
            LogScheduleDayOfWeek logScheduleDayOfWeek = (LogScheduleDayOfWeek) i.next();
            mergedLogScheduleDayOfWeekList.add(mergeLogScheduleDayOfWeek(logScheduleDayOfWeek));
        }
        
        return mergedLogScheduleDayOfWeekList;
    }

    /**
     * The pre-remove hook gets the caller's instance. The entity is then re-fetched by id, because
     * em.remove only accepts managed entities.
     */
    @SuppressWarnings("unchecked")

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeLogScheduleDayOfWeek(LogScheduleDayOfWeek logScheduleDayOfWeek) {
    	
    	Long startTime = System.currentTimeMillis();
    	    	
    	_log.debug("removeLogScheduleDayOfWeek()");
    	
    	if(_callback != null && !_callback.onPreRemove(logScheduleDayOfWeek)){
                _log.error(String.format("An onPreRemove callback operation failed for:%s", _sessionCallbackClassName));
                throw new EJBException(String.format("An onPreRemove callback operation failed for:%s", _sessionCallbackClassName));
        }
    	
    	_log.debug("removeLogScheduleDayOfWeek:em.find()");
        // If no row has this id, find returns null, and the em.remove call below fails and is
        // wrapped in EJBException.
        logScheduleDayOfWeek = em.find(LogScheduleDayOfWeek.class, logScheduleDayOfWeek.getScheduleDayId());
    	
    	try{
    		_log.debug("removeLogScheduleDayOfWeek:em.remove()");
    		em.remove(logScheduleDayOfWeek);
    	} catch (Exception e) {
           _log.error(String.format("An exception occured when calling em.remove():%s", e.getMessage()));
           throw new EJBException(e);}

        // The post hook runs before flush(), so a false result rolls back before the DELETE
        // statement is issued.
        if(_callback != null && !_callback.onPostRemove(logScheduleDayOfWeek)){
                _log.error(String.format("An onPostRemove callback operation failed for:%s", _sessionCallbackClassName));
                throw new EJBException(String.format("An onPostRemove callback operation failed for:%s", _sessionCallbackClassName));
        }
    	
    	_log.debug("removeLogScheduleDayOfWeek:em.flush()");
        // These calls are not wrapped, so flush errors propagate as the persistence provider's own
        // exceptions.
        em.flush();
        em.clear();
        
        Long endTime = System.currentTimeMillis();
        Long duration = endTime - startTime;
        _log.debug(String.format("removeLogScheduleDayOfWeek() duration:%dms", duration));
        
    }
    
    /**
     * Removes elements in order; the first failure stops the loop, and the container rolls back
     * earlier removals in the same transaction.
     */
    @SuppressWarnings("unchecked")

    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeLogScheduleDayOfWeekList(List<LogScheduleDayOfWeek> logScheduleDayOfWeekList) {
        
        _log.debug("removeLogScheduleDayOfWeekList()");
        
        //LOOP
        Iterator i = logScheduleDayOfWeekList.iterator();
        while(i.hasNext()){
            LogScheduleDayOfWeek logScheduleDayOfWeek = (LogScheduleDayOfWeek) i.next();
            removeLogScheduleDayOfWeek(logScheduleDayOfWeek); 
        }
        
    }
    
    // Holds the array of objects to be used for binding parameters to the constructed
    // query.
    private Object[] bindingArray = null;
    
    /**
     * The container injects this field; with a TRANSACTION-scoped context, each transaction gets
     * its own persistence context.
     */
    @PersistenceContext(unitName = "GDN-Venice-Persistence", type = PersistenceContextType.TRANSACTION)
                protected EntityManager em;
    
    /**
     * Builds a JPQL statement from the non-null properties of the example entity plus the
     * criteria, then runs it through queryByRange with paging.
     */
    public List<LogScheduleDayOfWeek> findByLogScheduleDayOfWeekLike(LogScheduleDayOfWeek logScheduleDayOfWeek, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults){

    	Long startTime = System.currentTimeMillis();
    		
    		_log.debug("findByLogScheduleDayOfWeekLike()");
	    	
	    	JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(logScheduleDayOfWeek);

            // Passed to the builder empty; nothing reads it after the call.
            HashMap<String, String> complexTypeBindings = new HashMap<String, String>();
            
            // The statement is built before the null-criteria check below, so the builder also
            // runs when criteria is null.
            String stmt = qb.buildQueryString(complexTypeBindings, criteria);
	    	            
	    	// Null criteria is rejected with EJBException before any query runs.
	    	if (criteria != null) {
            //Keep the bindings so that queryByRange() can bind them to its query
            bindingArray = qb.getBindingArray();
            
            // Prints each binding to standard output, not to the logger.
            for(int i=0; i < qb.getBindingArray().length; i++){
                System.out.println("Bindings:"+i+":"+qb.getBindingArray()[i]);
            }
	    	} else {
                String errMsg = "A query has been initiated with null criteria.";
                _log.error(errMsg);
                throw new EJBException(errMsg);
	    	}
	    	// Must run after bindingArray is set above, because queryByRange reads and then clears
	    	// that field.
	    	List<LogScheduleDayOfWeek> logScheduleDayOfWeekList = queryByRange(stmt, firstResult, maxResults);

			Long endTime = System.currentTimeMillis();
	    	Long duration = endTime - startTime;
	    	_log.debug(String.format("findByLogScheduleDayOfWeekLike() duration:%dms", duration));
	
	    	return logScheduleDayOfWeekList;
    	}
	
    /**
     * Same query as findByLogScheduleDayOfWeekLike. It first runs a count query with the same
     * bindings for the total number of matches, then the paged query, and returns both in a
     * FinderReturn.
     */
    public FinderReturn findByLogScheduleDayOfWeekLikeFR(LogScheduleDayOfWeek logScheduleDayOfWeek, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults){

            Long startTime = System.currentTimeMillis();

            _log.debug("findByLogScheduleDayOfWeekLikeFR()");
            
            JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(logScheduleDayOfWeek);

            HashMap<String, String> complexTypeBindings = new HashMap<String, String>();
            
            String stmt = qb.buildQueryString(complexTypeBindings, criteria);
	    	            
	    	if (criteria != null) {
            //Keep the bindings because the count query and queryByRange() both need them
            bindingArray = qb.getBindingArray();
            
            for(int i=0; i < qb.getBindingArray().length; i++){
                System.out.println("Bindings:"+i+":"+qb.getBindingArray()[i]);
            }
	    	} else {
                String errMsg = "A query has been initiated with null criteria.";
                _log.error(errMsg);
                throw new EJBException(errMsg);
	    	}

    //Query is of the general form
    // select <fields> from <table>...
    //We will replace <fields> with the string count(o) to
    //query the number of rows that match the requested criteria
        FinderReturn fr = new FinderReturn();

        // Keeps everything from the first lowercase "from" onward. "select o from
        // LogScheduleDayOfWeek o where o.x = ?1" becomes "select count(o) from
        // LogScheduleDayOfWeek o where o.x = ?1", so the built query must use the alias o.
        String countStmt = "select count(o) "
          +stmt.substring(stmt.indexOf("from"));

        Query query = null;

        try {
            query = em.createQuery(countStmt);

            // bindingArray is not cleared here, so queryByRange can reuse the same bindings
            // afterwards and reset them itself.
            if(bindingArray != null){
                //Bind parameters
                for (int i = 0; i < bindingArray.length; i++) {
                    if (bindingArray[i] != null)
                        query.setParameter(i + 1, bindingArray[i]);
                }
            }
            //Get the row count for this query
            Long totalRows = (Long) query.getSingleResult();        
            // JPQL COUNT returns a Long, which is what makes the cast above valid. The total
            // ignores firstResult and maxResults.
            fr.setNumQueryRows(totalRows);
            
        } catch (Exception e) {
            _log.error(String.format("An exception occured when calling em.createQuery():%s", e.getMessage()));
            throw new EJBException(e);
        }

            // The paged list is fetched after the count, each in its own query execution within
            // the same call.
            fr.setResultList(queryByRange(stmt, firstResult, maxResults));

            Long endTime = System.currentTimeMillis();
            Long duration = endTime - startTime;
            _log.debug(String.format("findByLogScheduleDayOfWeekLike() duration:%dms", duration));

            return fr;
        }

}
