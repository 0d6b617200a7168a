/*
 * Stateless EJB that stores, updates, deletes and searches FrdParameterRule4 entities through a
 * JPA EntityManager. On construction it reads an XML file under VENICE_HOME to find a callback
 * class registered for this bean's simple class name, and creates it by reflection. Persist, merge
 * and remove run that callback's pre hook before and its post hook after the database work, and a
 * FALSE from either hook throws EJBException. The finders build a JPQL string from an example
 * entity plus criteria and store its positional values in bindingArray, which queryByRange binds
 * and then resets to null, so the array must be set right before that call. Each list method loops
 * over the single-entity method inside the caller's transaction.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule4;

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
 * Session Bean implementation class FrdParameterRule4SessionEJBBean
 */
@Stateless(mappedName = "FrdParameterRule4SessionEJBBean")
public class FrdParameterRule4SessionEJBBean implements FrdParameterRule4SessionEJBRemote, FrdParameterRule4SessionEJBLocal {

	// Callback Class which is to be instantiated and invoked
	private String _sessionCallbackClassName = null;
	/**
	 * Stays null when no callback is configured or creating it failed; every hook call below
	 * checks for null first, so a null callback means the hooks are skipped.
	 */
	private SessionCallback _callback = null;
	
	// Logging variable
 	protected static Logger _log = null;
   // External Configuration File
 	private String _configFile = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();
	/**
	 * Positional query values shared between a finder and queryByRange: the finder fills it from
	 * the query builder, and queryByRange binds element i to parameter i+1 and then sets it back
	 * to null.
	 */
	private Object[] bindingArray=null;
	
    /**
     * Default constructor 
     */
    public FrdParameterRule4SessionEJBBean() {
		// The logger is static but is reassigned each time an instance is built, and it is
		// assigned before configure() because configure logs through it.
		Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.FrdParameterRule4SessionEJBBean");
		// The callback is only created when the configuration file was read; on a
		// ConfigurationException _callback stays null and the bean works without hooks.
		if (this.configure()) { 
			this.instantiateTriggerCallback();
		}
    }
    
    /**
     * Transaction-scoped context injected by the container after the constructor runs, so
     * configuration and callback setup cannot use it.
     */
    @PersistenceContext(unitName="GDN-Venice-Persistence", type=PersistenceContextType.TRANSACTION)
    protected EntityManager em;
    
    /**
     * Reads the configuration from the configuration file
     * @return Boolean TRUE is it reads the configuration successfully, otherwise FALSE
     */
    private Boolean configure() {
      // If VENICE_HOME is unset, getenv returns null and String.valueOf turns it into the text
      // "null", giving the path "null/conf/module-config.xml".
      _log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
    	try { 
  	      XMLConfiguration config = new XMLConfiguration(_configFile);
  	      // Collects the name attribute of every sessionBeanConfig.callback element, in document
  	      // order, so a list position matches the element index used in the key below.
  	      List callbacks  = config.getList("sessionBeanConfig.callback.[@name]");

  	      // Find the index of the callback configuration that belongs to this bean
  	      Iterator i = callbacks.iterator();
  	      // Starts at Integer.MAX_VALUE so that, when no entry matches, the key built below points
  	      // past every real callback element and no class name is found.
  	      Integer beanConfigIndex = Integer.MAX_VALUE;
  	      while (i.hasNext()) { 
  	        String beanName = (String)i.next();
  	        if (this.getClass().getSimpleName().equals(beanName)) { 
  	          // indexOf returns the first position of the name, so if the name is listed twice
  	          // both matches give the same, first index; for example names [A,
  	          // FrdParameterRule4SessionEJBBean] give index 1.
  	          beanConfigIndex = callbacks.indexOf(beanName);
  	          _log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
  	        }
  	      }
  	      // With index 1 this reads the key "sessionBeanConfig.callback(1).[@class]", the class
  	      // attribute of the second callback element.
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
     * If a callback class is configured, this method instantiates it.
     * @return FALSE if the instatiation failed, otherwise TRUE.
     */
    Boolean instantiateTriggerCallback() { 
      // A null or empty class name counts as no callback and returns TRUE without creating
      // anything.
      if (_sessionCallbackClassName != null && !_sessionCallbackClassName.isEmpty()) { 
        try {
          // 1. Create a Class object for the class defined by the fully-qualified class name
          Class<?> c = Class.forName(_sessionCallbackClassName);
          // 2. Instantiate an object from the class
          _callback = (SessionCallback) c.newInstance();
        }
        catch (ClassNotFoundException e) {
          _log.error(new StringBuilder("A ClassNotFoundException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
    		  e.printStackTrace();
          return Boolean.FALSE;
        }
        catch (InstantiationException e) {
          _log.error(new StringBuilder("A InstantiationException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
    		  e.printStackTrace();
          return Boolean.FALSE;
        }
        catch (IllegalAccessException e) {
          _log.error(new StringBuilder("A IllegalAccessException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
    		  e.printStackTrace();
          return Boolean.FALSE;
        }
      }
      return Boolean.TRUE;
    }
	
	/*
	 * Query execution method.
	 * @param jpqlStmt - query string
	 */
	public List<FrdParameterRule4> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
		Long startTime = System.currentTimeMillis();
		  _log.debug("queryByRange()");
	        Query query=null;
	        try{
	            // Positional parameters are numbered from 1, so bindingArray[0] binds to ?1; null
	            // elements are skipped and leave their parameter unbound.
	            query = em.createQuery(jpqlStmt);
	            if(bindingArray!=null) {
	                for (int i=0;i<bindingArray.length;i++){
	                  if(bindingArray[i]!=null) {
	                    query.setParameter(i+1, bindingArray[i]);
	                  }
	                }
	            }
	        }catch(Exception e){
	      	  _log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
	      	  throw new EJBException(e);
	        }
	        try {
	            // Zero or negative values leave the query's default offset and limit in place; for
	            // example firstResult 20 with maxResults 10 returns at most ten rows, starting at
	            // the twenty-first match.
	            if (firstResult > 0) {
	                query = query.setFirstResult(firstResult);
	            }
	            if (maxResults > 0) {
	                query = query.setMaxResults(maxResults);
	            }
	        }catch(Exception e) {
	      	  _log.error(new StringBuilder("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
	      	  throw new EJBException(e);
	        }
	        List<FrdParameterRule4> returnList = query.getResultList();
	        // Cleared after the results are read so that a later call without a finder does not
	        // reuse this query's values.
	        bindingArray = null;
	  		Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
	        return returnList;
	}	
	
	/*
	 * Persists a new FrdParameterRule4
	 * @param 	FrdParameterRule4 frdParameterRule4 - The FrdParameterRule4 to add
	 * @return	FrdParameterRule4 - the persisted FrdParameterRule4
	 * @throws 	EJBException if an identical FrdParameterRule4 already exists in the database or
	 * 				an onPrePersist callback has returned FALSE.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public FrdParameterRule4 persistFrdParameterRule4(FrdParameterRule4 frdParameterRule4) { 
    Long startTime = System.currentTimeMillis();
		_log.debug("persistFrdParameterRule4()");
		
		if (_callback!=null) {
  	  // The pre hook sees the entity before the duplicate check, so it runs even when the call
  	  // later fails because the row exists.
  	  if (!_callback.onPrePersist(frdParameterRule4)) {
  		  _log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
  		  throw new EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());	
  	  }
		}
		
		FrdParameterRule4 existingFrdParameterRule4 = null;
    // With a null id the lookup is skipped and the entity is always treated as new, for example
    // when the id is generated on insert.
    if (frdParameterRule4!=null && frdParameterRule4.getId()!=null) {
    	_log.debug("persistFrdParameterRule4:em.find()");
    	try { 
    		existingFrdParameterRule4 = em.find(FrdParameterRule4.class, frdParameterRule4.getId());
    	} catch( Exception e){
   	  		_log.error(new StringBuilder("An exception occured when calling em.find():").append(e.getMessage()).toString());
		  	throw new EJBException(e);
    	}
    }
    if (existingFrdParameterRule4 == null){
    	_log.debug("persistFrdParameterRule4:em.persist()");
    	try {
			em.persist(frdParameterRule4);
    	} catch (Exception e){
   	  		_log.error(new StringBuilder("An exception occured when calling em.persist():").append(e.getMessage()).toString());
		  	throw new EJBException(e);
    	}
		_log.debug("persistFrdParameterRule4:em.flush()");
    	try {
    		// Flushing here makes the INSERT run now, so database errors such as constraint
    		// violations are wrapped in EJBException inside this method; clear then detaches every
    		// managed entity, so the returned object is detached.
    		em.flush();
    		em.clear();
    	} catch (Exception e){
   	  		_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
		  	throw new EJBException(e);
    	}
    	
		if (_callback!=null) { 
  	  // The post hook runs after the flush, so it sees the entity after the INSERT has been sent
  	  // in the current transaction.
  	  if (!_callback.onPostPersist(frdParameterRule4)) {
  		_log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());			  
  		throw new EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());			  
  	  }
		}

		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug(new StringBuilder("persistFrdParameterRule4() duration:").append(duration).append("ms").toString());
  	return frdParameterRule4;		
    }else{
  	  // Reached only when em.find returned a row with the same id; nothing has been written at
  	  // that point.
  	  throw new EJBException("FrdParameterRule4 exists!. FrdParameterRule4 = " + frdParameterRule4.getId());
    }
	}

	
	/*
	 * Persists a list of FrdParameterRule4's (all or nothing)
	 * @param 	List<FrdParameterRule4> FrdParameterRule4List - The list of FrdParameterRule4's to add
	 * @return	List<FrdParameterRule4> - the FrdParameterRule4's that were passed in
	 * @throws 	EJBException if an identical FrdParameterRule4 already exists in the database 
	 * 				or if a persist operation fails.
	 */	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<FrdParameterRule4> persistFrdParameterRule4List(List<FrdParameterRule4> frdParameterRule4List) {
		_log.debug("persistFrdParameterRule4List()");
		
		// Each element goes through the single persist method, called directly inside the bean, so
		// all inserts share this method's REQUIRED transaction, and the EJBException thrown by the
		// first failure propagates out and stops the loop.
		Iterator i = frdParameterRule4List.iterator();
		while (i.hasNext()) {
			FrdParameterRule4 frdParameterRule4 = (FrdParameterRule4) i.next();
			persistFrdParameterRule4(frdParameterRule4);
		}		
		// Returns a new list holding the same objects that were passed in, not objects reloaded
		// from the database.
		return new ArrayList<FrdParameterRule4>(frdParameterRule4List);
	}
	
	
	/*
	 * Merges an existing FrdParameterRule4
	 * @param 	FrdParameterRule4 FrdParameterRule4 - The FrdParameterRule4 to merge
	 * @return	FrdParameterRule4 - the existing FrdParameterRule4 that was merged
	 * @throws 	EJBException if the operation fails or
	 * 				an onPreMerge callback has returned FALSE.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)	
	public FrdParameterRule4 mergeFrdParameterRule4(FrdParameterRule4 frdParameterRule4) { 
    Long startTime = System.currentTimeMillis();
		_log.debug("mergeFrdParameterRule4()");

		if (_callback!=null) { 
  	  // This pre hook runs even when the entity turns out to be new, and in that case the persist
  	  // path then also runs onPrePersist and onPostPersist, while onPostMerge is not called.
  	  if (!_callback.onPreMerge(frdParameterRule4)) {
  		  _log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
  		  throw new EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
  	  }
		}

        //If the record does not exist yet, it is persisted instead.
		FrdParameterRule4 existing=null;
		// A null id skips the lookup, so the entity always goes down the persist path.
		if(frdParameterRule4.getId()!=null){
	    	_log.debug("mergeFrdParameterRule4:em.find()");
			existing=em.find(FrdParameterRule4.class, frdParameterRule4.getId());
		}
		if(existing==null){
			return persistFrdParameterRule4(frdParameterRule4);
		}else{
	    	_log.debug("mergeFrdParameterRule4:em.merge()");
	    	try { 	
	    		// The merge result is discarded; the method instead reloads the row after the
	    		// flush below.
	    		em.merge(frdParameterRule4);
	    	}catch(Exception e){
      	      _log.error(new StringBuilder("An exception occured when calling em.merge():").append(e.getMessage()).toString());
      	      throw new EJBException(e);
	    	} 
	    	
			_log.debug("mergeFrdParameterRule4:em.flush()");
	    	try {
	        	em.flush();
	        	// After clear the context holds nothing, so the following find loads a fresh
	        	// instance instead of returning a cached one.
	        	em.clear();
	    	}catch(Exception e){
      	      _log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
      	      throw new EJBException(e);
	    	} 	
	    	// The returned object is this newly loaded instance, not the argument, so callers must
	    	// use the return value to see database-set state.
	    	FrdParameterRule4 newobject = em.find(FrdParameterRule4.class, frdParameterRule4.getId());
	    	
    		_log.debug("mergeFrdParameterRule4():em.refresh");
    		try { 
	    		// Refresh re-reads the row's state into the instance just loaded.
	    		em.refresh(newobject);
    		} catch( Exception e){
    	  		_log.error(new StringBuilder("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
    		  	throw new EJBException(e);
    		}		
	    	
			if (_callback!=null) { 
	  	      // The post hook gets the reloaded instance and runs before the duration log, so a
	  	      // FALSE here throws after the update has already been flushed in the current
	  	      // transaction.
	  	      if (!_callback.onPostMerge(newobject)) {
	  		    _log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());			  
	  		    throw new EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());			  
	  	      }
			}
			
	    	Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug(new StringBuilder("mergeFrdParameterRule4() duration:").append(duration).append("ms").toString());
	    	
	    	return newobject;
		}
	}
	


	/*
	 * Merges a list of FrdParameterRule4's
	 * @param 	List<FrdParameterRule4> FrdParameterRule4List - The list of FrdParameterRule4's to merge
	 * @return	List<FrdParameterRule4> - the merged FrdParameterRule4's
	 * @throws 	EJBException if the operation fails or if an onPreMerge callback 
	 * 				returns false.
	 */	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)	
	public ArrayList<FrdParameterRule4> mergeFrdParameterRule4List(List<FrdParameterRule4> frdParameterRule4List) {
		_log.debug("mergeFrdParameterRule4List()");
		
		// Each element is either the reloaded instance from a merge or the argument itself when it
		// was persisted as new, in input order.
		ArrayList<FrdParameterRule4> mergedFrdParameterRule4List = new ArrayList<FrdParameterRule4>();
		Iterator i = frdParameterRule4List.iterator();
		while (i.hasNext()) {
			FrdParameterRule4 frdParameterRule4 = (FrdParameterRule4) i.next();
			mergedFrdParameterRule4List.add(mergeFrdParameterRule4(frdParameterRule4));
		}
		return mergedFrdParameterRule4List;
	}
	
	
	/*
	 * Removes an existing FrdParameterRule4
	 * @param 	FrdParameterRule4 frdParameterRule4 - The FrdParameterRule4 to remove
	 * @throws 	EJBException if the operation fails. 
	 * 				It also throws an EJBException if an onPreRemove callback has returned FALSE.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)	
	public void removeFrdParameterRule4(FrdParameterRule4 frdParameterRule4) { 
    Long startTime = System.currentTimeMillis();
		_log.debug("removeFrdParameterRule4()");
		
		if (_callback!=null) { 
  	      // The pre hook receives the caller's object, which may be detached, before the managed
  	      // copy is looked up.
  	      if (!_callback.onPreRemove(frdParameterRule4)) {
  		    _log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());			  
  		    throw new EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());			  
  	      }
		}
    	_log.debug("removeFrdParameterRule4:em.find()");
        // em.remove needs a managed instance, so the argument is replaced by the copy found by id;
        // from here on the hooks and remove work on that copy.
        frdParameterRule4 = em.find(FrdParameterRule4.class, frdParameterRule4.getId());
        try { 
        	_log.debug("removeFrdParameterRule4:em.remove()");
            em.remove(frdParameterRule4);
   	  	} catch( Exception e){
    	  	_log.error(new StringBuilder("An exception occured when calling em.remove():").append(e.getMessage()).toString());
          	throw new EJBException(e);
        }
        		
		if (_callback!=null) { 
  	      // The post hook runs before the flush, so the DELETE has not yet been sent when it runs,
  	      // and a FALSE throws before it is sent.
  	      if (!_callback.onPostRemove(frdParameterRule4)) {
  		    _log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());			  
  		    throw new EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());			  
  	      }
		}
    	_log.debug("removeFrdParameterRule4:em.flush()");
        // Unlike the remove call, this flush sits outside a try block, so its persistence
        // exceptions propagate without being wrapped in EJBException.
        em.flush();
        em.clear();
        
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug(new StringBuilder("removeFrdParameterRule4() duration:").append(duration).append("ms").toString());
	}
	

	/*
	 * Removes a list of FrdParameterRule4's
	 * @param 	List<FrdParameterRule4> FrdParameterRule4List - The list of FrdParameterRule4's to remove
	 * @throws 	EJBException if the operation fails. 
	 * 				It also throws an EJBException if an onPreRemove callback has returned FALSE.
	 */	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)	
	public void removeFrdParameterRule4List(List<FrdParameterRule4> frdParameterRule4List) {
		_log.debug("removeFrdParameterRule4List()");
		
		Iterator i = frdParameterRule4List.iterator();
		while (i.hasNext()) {
			FrdParameterRule4 frdParameterRule4 = (FrdParameterRule4) i.next();
			removeFrdParameterRule4(frdParameterRule4);
		}
	}

	
	/*
	 * Finds FrdParameterRule4's by like 
	 * @param 	FrdParameterRule4 to get data from to find by
	 * @return	FrdParameterRule4's caught by the like query
	 */	
	public List<FrdParameterRule4> findByFrdParameterRule4Like(FrdParameterRule4 frdParameterRule4,
            JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
    Long startTime = System.currentTimeMillis();
		_log.debug("findByFrdParameterRule4Like()");
        // The query text is derived from the example entity's field values; complexTypeBindings
        // starts empty and is handed to the builder with the criteria.
        JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule4);
        HashMap complexTypeBindings = new HashMap();
        
        // The string is built before the criteria check, so the builder is called with the
        // criteria whether or not they are null.
        String stmt = qb.buildQueryString(complexTypeBindings, criteria);
        if (criteria != null) {
            // Must be set right before queryByRange, which reads the same field, binds it by
            // position and then clears it.
            bindingArray = qb.getBindingArray();
            for (int i=0;i<qb.getBindingArray().length;i++){
                _log.debug(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
            }
            // firstResult and maxResults are passed through unchanged, so zero or negative values
            // mean no offset or no limit, as queryByRange handles them.
            List<FrdParameterRule4> frdParameterRule4List = queryByRange(stmt, firstResult, maxResults);
            
    		Long endTime = System.currentTimeMillis();
    		Long duration = endTime - startTime;
    		_log.debug(new StringBuilder("findByFrdParameterRule4Like() duration:").append(duration).append("ms").toString());
    		
            return frdParameterRule4List;
        }else{
        	String errMsg = "A query has been initiated with null criteria.";
        	_log.error(errMsg);
        	// Null criteria are rejected after the query string was built and before any database
        	// access.
        	throw new EJBException(errMsg);
        }		
	}


	/*
	 * Finds FrdParameterRule4's by like Front End
	 * @param 	FrdParameterRule4 to get data from to find by
	 * @return	FrdParameterRule4's caught by the like query
	 */	
	public FinderReturn findByFrdParameterRule4LikeFR(FrdParameterRule4 frdParameterRule4,
            JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
    Long startTime = System.currentTimeMillis();
		_log.debug("findByFrdParameterRule4LikeFR()");
        JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule4);
        HashMap complexTypeBindings = new HashMap();
        
        String stmt = qb.buildQueryString(complexTypeBindings, criteria);
        if (criteria != null) {
            // Set once here and used for two queries: the count query below binds it without
            // clearing it, and queryByRange binds it again and then clears it.
            bindingArray = qb.getBindingArray();
            for (int i=0; i<qb.getBindingArray().length;i++){
                _log.debug(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
            }

            // Holds the total number of rows and the requested page of results
            FinderReturn fr = new FinderReturn();
            
            // Keeps everything from the first lowercase "from" on and puts a count of alias o in
            // front, e.g. "select o from FrdParameterRule4 o where o.name like ?1" becomes "select
            // count(o) from FrdParameterRule4 o where o.name like ?1"; this needs the builder to
            // emit lowercase "from" and alias o, since with no "from" indexOf gives -1 and
            // substring throws.
            String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
            
            Query query=null;
            try{
                query = em.createQuery(countStmt);
                if(bindingArray!=null) {
                    for (int i=0;i<bindingArray.length;i++){
                      if(bindingArray[i]!=null) {
                        query.setParameter(i+1, bindingArray[i]);
                      }
                    }
                }
                // The count ignores firstResult and maxResults, so it gives the total number of
                // matches across all pages for the front end to page through.
                Long totalRows = (Long) query.getSingleResult();
                fr.setNumQueryRows(totalRows);
  	        }catch(Exception e){
  	      	  _log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
  	      	  throw new EJBException(e);
            }
  	      
            // The page is fetched after the count, while bindingArray still holds the values;
            // queryByRange then clears it.
            fr.setResultList(queryByRange(stmt, firstResult, maxResults));
    		Long endTime = System.currentTimeMillis();
    		Long duration = endTime - startTime;
    		_log.debug(new StringBuilder("findByFrdParameterRule4Like() duration:").append(duration).append("ms").toString());
    		
            return fr;
        }else{
        	String errMsg = "A query has been initiated with null criteria.";
        	_log.error(errMsg);
        	throw new EJBException(errMsg);
        }		
	}
}
