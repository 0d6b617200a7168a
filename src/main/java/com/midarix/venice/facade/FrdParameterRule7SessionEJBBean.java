package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule7;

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
 * <p>Session Bean implementation class FrdParameterRule7SessionEJBBean</p>
 */
@Stateless(mappedName = "FrdParameterRule7SessionEJBBean")
public class FrdParameterRule7SessionEJBBean implements FrdParameterRule7SessionEJBRemote, FrdParameterRule7SessionEJBLocal {

    private String _sessionCallbackClassName = null;
	private SessionCallback _callback = null;

	protected static Logger _log = null;
	
//  Centralizes the venice config file
    private String _configFile = 
    	new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();

    private Object[] bindingArray = null;

    @PersistenceContext(unitName="GDN-Venice-Persistence", type=PersistenceContextType.TRANSACTION)
    protected EntityManager em;
	
    /* 
     * This constructor should remain simple and merely initialise the 
     * session EJB
     */
    public FrdParameterRule7SessionEJBBean() {
    	Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
    	// _log is static, so each new instance reassigns the shared logger.
    	_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.FrdParameterRule7SessionEJBBean");
    	// The callback is loaded only when the config file could be read. Otherwise _callback
    	// stays null and every callback hook is skipped.
    	if(configure()){
    		instantiateTriggerCallback();
    	}
    }


	/**
     * Method: 		configure
     * Parameters: 	n/a
     * Precondition:none
     * Exceptions:	n/a
     * Returns:		Boolean
     *              	-Boolean.TRUE if the config succeeds
     *              	-Boolean.FALSE if the config fails
     * Description:	This method intialises the instance variables according to the 
     * 				Venice config file.
     */
    private Boolean configure(){
		_log.debug(new StringBuilder("Venice Configuration File:")
				.append(_configFile)
				.toString());
    	try {
			XMLConfiguration config = new XMLConfiguration(_configFile);
			List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
			// Integer.MAX_VALUE stays in place when no callback entry names this class. The lookup
			// below then asks for an absent key, gets null, and no callback is loaded.
			Integer beanConfigIndex = Integer.MAX_VALUE;
			Iterator i = callbacks.iterator();
			while (i.hasNext())
			{
			    String beanName = (String)i.next();

			    if(this.getClass().getSimpleName().equals(beanName)){
			    	// indexOf returns the first position of the name, so with duplicate entries
			    	// the first entry's class is used.
			    	beanConfigIndex = callbacks.indexOf(beanName);
			    	_log.debug(new StringBuilder("Bean configuration for ")
					.append(beanName)
					.append(" found at ")
					.append(beanConfigIndex)
					.toString());	    	
			    }
			}
			
			_sessionCallbackClassName = config.getString(
					new StringBuilder("sessionBeanConfig.callback(")
					.append(beanConfigIndex)
					.append(").[@class]")
					.toString());
	    	_log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:")
					.append(_sessionCallbackClassName)
					.toString());	    	

			
		} catch (ConfigurationException e) {
	    	_log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file")
			.append(e.getMessage())
			.toString());
			e.printStackTrace();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
    }    

    /**
     * Method: 		instantiateTriggerCallback
     * Parameters: 	n/a
     * Precondition:configure has been called and the class name has been initialised.
     * Exceptions:	n/a
     * Returns:		Boolean
     *              	-Boolean.TRUE if the trigger instantiates successfully
     *              	-Boolean.FALSE if the trigger fails to instantiate
     * Description:	This method dynamically loads an instance of the default trigger 
     * 				object.
     */
    Boolean instantiateTriggerCallback(){
    	// A null or empty class name means no callback and still counts as success. The class
    	// needs an accessible no-arg constructor. A class that does not implement SessionCallback
    	// fails with a ClassCastException, which is not caught here.
    	if(_sessionCallbackClassName!=null && !_sessionCallbackClassName.isEmpty()){
    		try {
    			Class<?> c = Class.forName(_sessionCallbackClassName);
    			_callback = (SessionCallback) c.newInstance();
    		} catch (ClassNotFoundException e) {
    	    	_log.error(new StringBuilder("A ClassNotFoundException occured when trying to instantiate:")
    						.append(_sessionCallbackClassName)
    						.toString());
    			e.printStackTrace();
    			return Boolean.FALSE;
    		} catch (InstantiationException e) {
    	    	_log.error(new StringBuilder("A InstantiationException occured when trying to instantiate:")
						.append(_sessionCallbackClassName)
						.toString());
    			e.printStackTrace();
	    		return Boolean.FALSE;
    		} catch (IllegalAccessException e) {
    	    	_log.error(new StringBuilder("A IllegalAccessException occured when trying to instantiate:")
						.append(_sessionCallbackClassName)
						.toString());
    			e.printStackTrace();
	    		return Boolean.FALSE;
    		}
    	}
		return Boolean.TRUE;
    }
    
    /**
     * Method: 		queryByRange
     * @param		jpqlStmt - a full JPQL select statement
     * @param		firstResult - the first record to return
     * @param		maxResults - the total number of records to return
     * Precondition:none
     * Exceptions:	 
     * @return 		List<FrdParameterRule7>- the results of the query, bound with the
     * current binding array and limited by firstResult and maxResults.
     * @description	This method executes the JPQL statement passed and returns a subset 
     * 				of the results based on the parameters maxResults and firstResult. 
     */
    @SuppressWarnings("unchecked")
	public List<FrdParameterRule7> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
    	Long startTime = System.currentTimeMillis();
		_log.debug("queryByRange()");
		Query query = null;
		try{
			query = em.createQuery(jpqlStmt);
			// Positional parameters are 1-based, so element i binds to ?(i+1). Null elements are
			// skipped and their placeholder is left unbound.
			if(bindingArray != null){
				for(int i =0;i<bindingArray.length;i++){
					if(bindingArray[i]!=null){
						query.setParameter(i+1,bindingArray[i]);						
					}
				}
			}		
		}catch(Exception e){
			_log.error(new StringBuilder("An exception occured when calling em.createQuery():")
					.append(e.getMessage())
					.toString());
			throw new EJBException(e);
		}

		try{
			// Zero or negative values mean no offset or no limit. For example, firstResult 20 with
			// maxResults 10 returns the 21st to 30th rows.
			if (firstResult > 0) {
				query = query.setFirstResult(firstResult);
			}
			if (maxResults > 0) {
				query = query.setMaxResults(maxResults);
			}
		}catch(Exception e){
			_log.error(new StringBuilder("An exception occured when accessing the result set of a query:")
					.append(e.getMessage())
					.toString());
			throw new EJBException(e);
		}
		List<FrdParameterRule7> returnList = query.getResultList();
		
		// Clears the bindings so a later call on this instance does not reuse them.
		bindingArray = null;
		
    	Long endTime = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("queryByRange() duration:")
			.append(duration)
			.append("ms")
			.toString());
		return returnList;
    }

    /**
     * Method: 		persistFrdParameterRule7
     * @param		frdParameterRule7 - a frdParameterRule7 to be made persistent
     * Exceptions:	 EJBException if the FrdParameterRule7 already exists or persisting fails
	 * @return 		FrdParameterRule7
	 * @description	This method checks for the existence of the FrdParameterRule7 by finding it 
	 * 				by id and then executing JPA's persist( Object frdParameterRule7) to make the FrdParameterRule7 
	 * 				persistent.
	 * 			
     */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public FrdParameterRule7 persistFrdParameterRule7(FrdParameterRule7 frdParameterRule7) {
    	Long startTime = System.currentTimeMillis();
		_log.debug("persistFrdParameterRule7()");
		
		// The pre-persist hook runs before the existence check, so it also runs for an entity
		// whose id already exists and is then rejected.
		if (_callback != null ){ 
			if( !_callback.onPrePersist(frdParameterRule7) ){
		    	_log.error(new StringBuilder("An onPrePersist callback operation failed for:")
		    		.append(_sessionCallbackClassName)
		    		.toString());
				throw new EJBException(
						new StringBuilder("An onPrePersist callback operation failed for:")
						.append(_sessionCallbackClassName)
						.toString());
			}
		}
		
		FrdParameterRule7 existingFrdParameterRule7 = null;
		// With a null id there is no lookup, and the entity is always persisted.
		if (frdParameterRule7 != null && frdParameterRule7.getId() != null) {	
			_log.debug("persistFrdParameterRule7:em.find()");
			try{
				existingFrdParameterRule7 = em.find(FrdParameterRule7.class, frdParameterRule7.getId());
			}catch(Exception e){
				_log.error(new StringBuilder("An exception occured when calling em.find():")
					.append(e.getMessage())
					.toString());
				throw new EJBException(e);
			}
		}
		if (existingFrdParameterRule7 == null){
			_log.debug("persistFrdParameterRule7:em.persist()");	
			try{
				em.persist(frdParameterRule7);
			}catch(Exception e){
				_log.error(new StringBuilder("An exception occured when calling em.persist():")
					.append(e.getMessage())
					.toString());
				throw new EJBException(e);
			}
			_log.debug("persistFrdParameterRule7:em.flush()");
			try{
				// flush forces the INSERT now, so constraint errors surface inside this try. clear
				// then detaches every managed entity, so the returned object is detached.
				em.flush();
				em.clear();
			}catch(Exception e){
				_log.error(new StringBuilder("An exception occured when calling em.flush():")
					.append(e.getMessage())
					.toString());
				throw new EJBException(e);
			}
			
			if (_callback != null ){ 
				if( !_callback.onPostPersist(frdParameterRule7) ){
			    	_log.error(new StringBuilder("An onPostPersist callback operation failed for:")
			    		.append(_sessionCallbackClassName)
			    		.toString());
					throw new EJBException(
							new StringBuilder("An onPostPersist callback operation failed for:")
							.append(_sessionCallbackClassName)
							.toString());
				}
			}
			
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug(new StringBuilder("persistFrdParameterRule7() duration:")
				.append(duration)
				.append("ms")
				.toString());

			return frdParameterRule7;
		}
		throw new EJBException(new StringBuilder("FrdParameterRule7 exists!. FrdParameterRule7 = ")
				.append(frdParameterRule7.getId()).toString());
	}

    /**
     * Method: 		persistFrdParameterRule7List
     * @param		frdParameterRule7List - a list of frdParameterRule7s to be made persistent
     * Exceptions:	 EJBException
     * Returns:		ArrayList<FrdParameterRule7>
     */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<FrdParameterRule7> persistFrdParameterRule7List(List<FrdParameterRule7> frdParameterRule7List) {
		_log.debug("persistFrdParameterRule7List()");
		// All elements share the caller's transaction because the inner call is a plain Java call.
		// The first failure throws an EJBException, which stops the loop, and the container rolls
		// back the whole batch.
		Iterator i = frdParameterRule7List.iterator();
		while(i.hasNext()){
			persistFrdParameterRule7((FrdParameterRule7) i.next());
		}
		// Returns a new list holding the same instances that were passed in.
		return new ArrayList<FrdParameterRule7>(frdParameterRule7List);
	}
	
    /**
     * Method: 		mergeFrdParameterRule7
     * @param		frdParameterRule7 - a frdParameterRule7 to be made persistent or synchronized
     * Exceptions:	 EJBException
     * Returns:		FrdParameterRule7
     * Description:	This method persists the FrdParameterRule7 if it does not exist yet, 
     * 				otherwise merges it and returns the refreshed instance.
     */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public FrdParameterRule7 mergeFrdParameterRule7(FrdParameterRule7 frdParameterRule7) {	
    	Long startTime = System.currentTimeMillis();
		_log.debug("mergeFrdParameterRule7()");
		
		if (_callback != null ){ 
			if( !_callback.onPreMerge(frdParameterRule7) ){
		    	_log.error(new StringBuilder("An onPreMerge callback operation failed for:")
		    		.append(_sessionCallbackClassName)
		    		.toString());
				throw new EJBException(
						new StringBuilder("An onPreMerge callback operation failed for:")
						.append(_sessionCallbackClassName)
						.toString());
			}
		}	
		
		FrdParameterRule7 existing = null;
		// An entity with a null id, or an id not found in the store, goes to
		// persistFrdParameterRule7. In that case onPreMerge and onPrePersist both run, and
		// onPostMerge does not. A null argument reaches getId only after onPreMerge has run.
		if (frdParameterRule7.getId() != null){
			_log.debug("mergeFrdParameterRule7:em.find()");	
			existing = em.find(FrdParameterRule7.class, frdParameterRule7.getId());
		}
		if (existing == null){
			return persistFrdParameterRule7(frdParameterRule7);
		}
		_log.debug("mergeFrdParameterRule7:em.merge()");

		try{
			em.merge(frdParameterRule7);
		}catch(Exception e){
			_log.error(new StringBuilder("An exception occured when calling em.merge():")
				.append(e.getMessage())
				.toString());
			throw new EJBException(e);
		}
		_log.debug("mergeFrdParameterRule7:em.flush()");
		try{
			// After clear, the merged copy is detached too, so the entity is loaded again below.
			em.flush();
			em.clear();
		}catch(Exception e){
			_log.error(new StringBuilder("An exception occured when calling em.flush():")
					.append(e.getMessage())
					.toString());
			throw new EJBException(e);
		}
		// The caller gets this freshly loaded and refreshed instance, not the argument passed in.
		// refresh reloads its state from the database.
		FrdParameterRule7 newobject = em.find(FrdParameterRule7.class, frdParameterRule7.getId());

		_log.debug("mergeFrdParameterRule7():em.refresh");

		try{
			em.refresh(newobject);
		}catch(Exception e){
			_log.error(new StringBuilder("An exception occured when calling em.refresh():")
					.append(e.getMessage())
					.toString());
			throw new EJBException(e);
		}		

		if (_callback != null ){ 
			if( !_callback.onPostMerge(newobject) ){
		    	_log.error(new StringBuilder("An onPostMerge callback operation failed for:")
		    		.append(_sessionCallbackClassName)
		    		.toString());
				throw new EJBException(
						new StringBuilder("An onPostMerge callback operation failed for:")
						.append(_sessionCallbackClassName)
						.toString());
			}
		}
		
		Long endTime = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("mergeFrdParameterRule7() duration:")
			.append(duration)
			.append("ms")
			.toString());
       return newobject;
	}
    /**
     * Method: 		mergeFrdParameterRule7List
     * @param		frdParameterRule7List - a list of frdParameterRule7s to be made persistent or synchronized
     * Exceptions:	 EJBException
     * Returns:		ArrayList<FrdParameterRule7>
     */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<FrdParameterRule7> mergeFrdParameterRule7List(List<FrdParameterRule7> frdParameterRule7List) {
		_log.debug("mergeFrdParameterRule7List()");
		// The result holds the refreshed instances in input order. The first failure stops the
		// loop, and the container rolls back the transaction.
		ArrayList<FrdParameterRule7> mergedFrdParameterRule7List = new ArrayList<FrdParameterRule7>();
		Iterator i = frdParameterRule7List.iterator();
		while(i.hasNext()){
			mergedFrdParameterRule7List.add(mergeFrdParameterRule7((FrdParameterRule7) i.next()));
		}
		return mergedFrdParameterRule7List;
	}
	
    /**
     * Method: 		removeFrdParameterRule7
     * @param		frdParameterRule7 a frdParameterRule7 to be removed
     * Exceptions:	 EJBException
     */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeFrdParameterRule7(FrdParameterRule7 frdParameterRule7) {
    	Long startTime = System.currentTimeMillis();
		_log.debug("removeFrdParameterRule7()");
		
		if (_callback != null ){ 
			if( !_callback.onPreRemove(frdParameterRule7) ){
		    	_log.error(new StringBuilder("An onPreRemove callback operation failed for:")
		    		.append(_sessionCallbackClassName)
		    		.toString());
				throw new EJBException(
						new StringBuilder("An onPreRemove callback operation failed for:")
						.append(_sessionCallbackClassName)
						.toString());
			}
		}
		
		_log.debug("removeFrdParameterRule7:em.find()");	
		// remove needs a managed instance, so the argument is swapped for one looked up by id. If
		// no row exists, find returns null and em.remove throws, wrapped below.
		frdParameterRule7 = em.find(FrdParameterRule7.class,frdParameterRule7.getId());
		
		try{
			_log.debug("removeFrdParameterRule7:em.remove()");	
			em.remove(frdParameterRule7);
		}catch(Exception e){
			_log.error(new StringBuilder("An exception occured when calling em.remove():")
					.append(e.getMessage())
					.toString());
			throw new EJBException(e);
		}
		if (_callback != null ){ 
			// onPostRemove gets the managed instance and runs before flush. A DELETE that fails at
			// flush therefore fails after this hook has already returned.
			if( !_callback.onPostRemove(frdParameterRule7) ){
		    	_log.error(new StringBuilder("An onPostRemove callback operation failed for:")
		    		.append(_sessionCallbackClassName)
		    		.toString());
				throw new EJBException(
						new StringBuilder("An onPostRemove callback operation failed for:")
						.append(_sessionCallbackClassName)
						.toString());
			}
		}
		_log.debug("removeFrdParameterRule7:em.flush()");
		// Unlike the other steps, flush here is not wrapped, so its exception propagates as is.
		em.flush();
		em.clear();
		
		Long endTime = System.currentTimeMillis();
    	Long duration = endTime - startTime;
    	_log.debug(new StringBuilder("removeFrdParameterRule7() duration:")
			.append(duration)
			.append("ms")
			.toString());
	}

    /**
     * Method: 		removeFrdParameterRule7List
     * @param		List<FrdParameterRule7> frdParameterRule7List a List of FrdParameterRule7s to be removed.
     * Exceptions:	 EJBException
     */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeFrdParameterRule7List(List<FrdParameterRule7> frdParameterRule7List) {	
		_log.debug("removeFrdParameterRule7List()");
		// Each element is looked up and removed in the same transaction. One missing row stops the
		// loop and the whole removal is rolled back.
		Iterator i = frdParameterRule7List.iterator();
		while(i.hasNext()){
			removeFrdParameterRule7((FrdParameterRule7) i.next());
		}		
	}

	/**
     * Method: 		findByFrdParameterRule7Like
     * @param		frdParameterRule7 - a frdParameterRule7 containing attributes to be used as search parameters.
     * @param		criteria - the additional search criteria.
     * Returns:		List<FrdParameterRule7>
     * Description:	This finder method searches the FrdParameterRule7 table based on the frdParameterRule7 parameter and 
     * the additional search parameters defined in criteria.
     */
	public List<FrdParameterRule7> findByFrdParameterRule7Like(FrdParameterRule7 frdParameterRule7, 
			               JPQLAdvancedQueryCriteria criteria,
			               int firstResult, int maxResults) {
    	Long startTime = System.currentTimeMillis();
    	_log.debug("findByFrdParameterRule7Like()");

		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule7);
		HashMap complexTypeBindings = new HashMap();
		// The query string is built before criteria is checked, so the builder also receives a
		// null criteria.
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		
		if(criteria != null){
			// Hands the positional values to queryByRange through the instance field. queryByRange
			// resets the field after a successful query.
			bindingArray = qb.getBindingArray();
			for(int i =0;i<qb.getBindingArray().length;i++){
				_log.debug(new StringBuilder("Bindings:")
					.append(i)
					.append(":")
					.append(qb.getBindingArray()[i])
					.toString());
			}
			List<FrdParameterRule7> frdParameterRule7List =  queryByRange(stmt, firstResult, maxResults);
			
	    	Long endTime = System.currentTimeMillis();
	    	Long duration = endTime - startTime;
	    	_log.debug(new StringBuilder("findByFrdParameterRule7Like() duration:")
				.append(duration)
				.append("ms")
				.toString());
			return frdParameterRule7List;
		}
		
		String errMsg = "A query has been initiated with null criteria.";
		_log.error(errMsg);
		throw new EJBException(errMsg);

	}

	/**
     * Method: 		findByFrdParameterRule7LikeFR
     * @param		frdParameterRule7 - a frdParameterRule7 containing attributes to be used as search parameters.
     * @param		criteria - the additional search criteria.
     * Returns:		FinderReturn - the total row count and the requested range of results
     * Description:	This finder method searches the FrdParameterRule7 table based on the frdParameterRule7 parameter and 
     * the additional search parameters defined in criteria.
     */
	public FinderReturn findByFrdParameterRule7LikeFR(FrdParameterRule7 frdParameterRule7, 
			               JPQLAdvancedQueryCriteria criteria,
			               int firstResult, int maxResults) {
    	Long startTime = System.currentTimeMillis();
    	_log.debug("findByFrdParameterRule7LikeFR()");

		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule7);
		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		
		if(criteria != null){
			// bindingArray is an instance field that only carries the values from here into the
			// count query and queryByRange during this one call.
			bindingArray = qb.getBindingArray();
			for(int i =0;i<qb.getBindingArray().length;i++){
				_log.debug(new StringBuilder("Bindings:")
					.append(i)
					.append(":")
					.append(qb.getBindingArray()[i])
					.toString());
			}
			FinderReturn fr = new FinderReturn();
			
			// The count query reuses the select's own FROM and WHERE text, cut at the first
			// lowercase "from". For example, "select o from FrdParameterRule7 o where o.id = ?1"
			// becomes "select count(o) from FrdParameterRule7 o where o.id = ?1". If the statement
			// has no lowercase "from", indexOf gives -1 and substring throws
			// StringIndexOutOfBoundsException, outside the try below.
			String countStmt = new StringBuilder("select count(o) ")
				.append(stmt.substring(stmt.indexOf("from")))
				.toString();
			Query query = null;
			try{
				query = em.createQuery(countStmt);
				// The bindings are applied here but not cleared, so queryByRange can bind the same
				// values to the range query and clear them afterwards.
				if(bindingArray != null){
					for(int i =0;i<bindingArray.length;i++){
						if(bindingArray[i]!=null){
							query.setParameter(i+1,bindingArray[i]);						
						}
					}
				}		
				// A JPQL count returns a Long. The total ignores firstResult and maxResults, so it
				// is the full match count.
				Long totalRows = (Long)query.getSingleResult();
				fr.setNumQueryRows(totalRows);
				
			}catch(Exception e){
				_log.error(new StringBuilder("An exception occured when calling em.createQuery():")
						.append(e.getMessage())
						.toString());
				throw new EJBException(e);
			}
	
			fr.setResultList(queryByRange(stmt, firstResult, maxResults));
			
	    	Long endTime = System.currentTimeMillis();
	    	Long duration = endTime - startTime;
	    	_log.debug(new StringBuilder("findByFrdParameterRule7Like() duration:")
				.append(duration)
				.append("ms")
				.toString());
			return fr;
		}
		
		String errMsg = "A query has been initiated with null criteria.";
		_log.error(errMsg);
		throw new EJBException(errMsg);
	}

}
