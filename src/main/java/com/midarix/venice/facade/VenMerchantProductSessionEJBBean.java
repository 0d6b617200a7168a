package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenMerchantProduct;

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
import org.hibernate.Hibernate;

/**
* The VenMerchantProductSessionEJBBean is the concrete implementation of the traditional session bean.
* Its intent is to provide data access operations to the MerchantProduct entity.
*
* The findBy<field>Like queries are implemented as dynamic queries built from JPQL.
*
* @see	VenMerchantProduct
*/
@Stateless(mappedName="VenMerchantProductSessionEJBBean")
public class VenMerchantProductSessionEJBBean  implements VenMerchantProductSessionEJBRemote, VenMerchantProductSessionEJBLocal {

	private String _sessionCallbackClassName = null;

	private SessionCallback		_callback = null;

	/* The log4j logger */
	protected static Logger  	_log        = null;

	/* Name of the configuration file to load */
	private String 				_configFile = new StringBuilder( String.valueOf( System.getenv("VENICE_HOME"))).append( "/conf/module-config.xml").toString();
	/**
	 * Positional parameter values for the next queryByRange call. The finders set it and
	 * queryByRange clears it once getResultList has returned. Entry i binds to ?(i+1), and null
	 * entries are left unbound.
	 */
	private Object[] bindingArray = null;
	
	/**
	 * The em field is the class wide EntityManager used by the session bean class
	 * to persist, merge, remove and find entity objects.
	 * The em field is injected via the @PersistenceContext annotation. 
	 */
	@PersistenceContext(unitName="GDN-Venice-Persistence",type=PersistenceContextType.TRANSACTION)
	protected EntityManager em;
	
	public VenMerchantProductSessionEJBBean() {
		// _log must be assigned before configure, which logs through it. It is static, so each new
		// instance replaces the shared logger.
		Log4jLoggerFactory loggerFactory	= new Log4jLoggerFactory();

		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.VenMerchantProductSessionEJBBean");
		// The callback is only created when the configuration loaded. Its result is ignored, and
		// any failure leaves _callback null, which turns off every pre and post hook below.
		if( this.configure()){
			this.instantiateTriggerCallback();
		}
	}
	
	/**
	 * Prepares the bean for use by reading the configuration file.
	 *
	 */
	private Boolean configure(){
		_log.debug( new StringBuilder( "Venice Configuration File:").append( _configFile).toString());
	    //Use Apache Commons Configuration to read the configuration from module-config.xml
	    try{
	      XMLConfiguration config;
		  config = new XMLConfiguration(_configFile);
	      // The path depends on VENICE_HOME. If it is unset, String.valueOf yields "null" and the
	      // path starts with that text, so the file is not found and configure returns false.
	      List callbacks  = config.getList("sessionBeanConfig.callback.[@name]");
	      Integer beanConfigIndex = Integer.MAX_VALUE;
	      Iterator i = callbacks.iterator();
	      while( i.hasNext()){
	        String beanName = (String)i.next();
	        if( this.getClass().getSimpleName().equals( beanName)){
	          beanConfigIndex = callbacks.indexOf( beanName);
	          _log.debug( new StringBuilder( "Bean configuration for ").append( beanName).append( " found at ").append( beanConfigIndex).toString());
	        }
	      }
	      // If no callback entry matches the bean's simple class name, the index stays at
	      // Integer.MAX_VALUE and this key finds nothing, so no callback is created. indexOf
	      // returns the first match, so with duplicate names the first entry wins.
	      _sessionCallbackClassName	= config.getString( new StringBuilder( "sessionBeanConfig.callback(").append( beanConfigIndex).append( ").[@class]").toString());
	      _log.debug( new StringBuilder( "Loaded configuration for _sessionCallbackClassName:").append( _sessionCallbackClassName).toString());
		}catch(ConfigurationException ce){
		  _log.error( new StringBuilder( "A ConfigurationException occured when processing the configuration file").append( ce.getMessage()).toString());
		  ce.printStackTrace();
		  return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
	
	/**
	 * This method will create a new instance of the _sessionCallbackClassName class loaded
	 * from the system configuration file. The SessionCallback class is used to trigger
	 * events before and after event on the bean.
	 *
	 */
	Boolean instantiateTriggerCallback(){
		// A null or empty class name is not an error. The bean simply runs without callbacks.
		if(_sessionCallbackClassName != null && !_sessionCallbackClassName.isEmpty()){

			try{
				Class<?> callbackClass = Class.forName(_sessionCallbackClassName);
				_callback = (SessionCallback) callbackClass.newInstance();
			}
			catch( ClassNotFoundException cnf){
				_log.error( new StringBuilder( "A ClassNotFoundException occured when trying to instantiate:").append( _sessionCallbackClassName).toString());
				cnf.printStackTrace();
				return Boolean.FALSE;
			}
			catch( InstantiationException ie){
				_log.error( new StringBuilder( "A InstantiationException occured when trying to instantiate:").append( _sessionCallbackClassName).toString());
				ie.printStackTrace();
				return Boolean.FALSE;
			}
			catch( IllegalAccessException iae){
				_log.error( new StringBuilder( "A IllegalAccessException occured when trying to instantiate:").append( _sessionCallbackClassName).toString());
				iae.printStackTrace();
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}
	
	/**
	 * This method will query and return a list of entity VenMerchantProduct objects where
	 * the given start and end index parameters allow partial result set data access.
	 * This is used to support the data grid at the front end.
	 *
	 * @param jpqlStmt -  String representation of the JPQL statement
	 * @param firstResult - First row of query result set to return
	 * @param maxResults - Max number of rows of to return of query result set
	 */
	@SuppressWarnings("unchecked")
	public List<VenMerchantProduct> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
		Long startTime = System.currentTimeMillis();
		_log.debug("queryByRange()");

		Query query = null;
		try {
		    query = em.createQuery( jpqlStmt);
		    if( this.bindingArray != null){
    			for( int i = 0; i < this.bindingArray.length; ++i){
    				if( this.bindingArray[i] != null){
    					query.setParameter( i+1, this.bindingArray[i]);
    				}
    			}		    	
		    }
		}catch(Exception e){
			_log.error( new StringBuilder( "An exception occured when calling em.createQuery():").append( e.getMessage()).toString());
			throw new EJBException(e);
		}
		try{
		    // A zero or negative value means no offset, or no row limit.
		    if( firstResult > 0 ) query = query.setFirstResult(firstResult);
		    if( maxResults > 0 ) query = query.setMaxResults(maxResults);
		}catch(Exception e){
			_log.error( new StringBuilder( "An exception occured when accessing the result set of a query:").append( e.getMessage()).toString());
		    throw new EJBException(e);
		}
		// bindingArray is cleared only after the results are read, so a query built without a
		// finder runs with no bindings.
		List<VenMerchantProduct> returnList = query.getResultList();
		// Reset
		this.bindingArray = null;
		// Have to do this for nested hibernate collections
		for( VenMerchantProduct venMerchantProduct : returnList){
			// Lazy collections are loaded here, inside the bean call, so callers can read
			// categories, addresses and contact details after the entities leave the persistence
			// context.
			Hibernate.initialize( venMerchantProduct.getVenProductCategories());
		    if( venMerchantProduct.getVenMerchant() != null && venMerchantProduct.getVenMerchant().getVenParty() != null ){
		    	Hibernate.initialize( venMerchantProduct.getVenMerchant().getVenParty().getVenPartyAddresses());
		    }
		    if( venMerchantProduct.getVenMerchant() != null && venMerchantProduct.getVenMerchant().getVenParty() != null ){
		    	Hibernate.initialize( venMerchantProduct.getVenMerchant().getVenParty().getVenContactDetails());
		    }
		}
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug( new StringBuilder( "queryByRange() duration:").append( duration).append( "ms").toString());

		return returnList;
	}
	
	/**
	 * This method will attempt to persist the MerchantProduct entity persistence representation
	 * to the backing data store. 
	 * 
	 * @params venMerchantProduct - persistence representation of an individual MerchantProduct
	 * @return VenMerchantProduct
	 */
	@TransactionAttribute( TransactionAttributeType.REQUIRED)
	public VenMerchantProduct persistVenMerchantProduct(VenMerchantProduct venMerchantProduct){
		Long startTime = System.currentTimeMillis();
		_log.debug("persistVenMerchantProduct()");

		// Fire pre persist event
		if( _callback != null){
			// The pre-persist hook runs before any null or duplicate check, so it may receive null
			// or an entity that is then rejected as existing.
			if( !_callback.onPrePersist(venMerchantProduct)){
				_log.error( new StringBuilder( "An onPrePersist callback operation failed for:").append( _sessionCallbackClassName).toString());
				throw new EJBException( new StringBuilder( "An onPrePersist callback operation failed for:").append( _sessionCallbackClassName).toString());
			}
		}
		
		
		VenMerchantProduct existingVenMerchantProduct = null;
		
		if( venMerchantProduct != null && venMerchantProduct.getProductId() != null){
			_log.debug("persistVenMerchantProduct:em.find()");		

			try{
				existingVenMerchantProduct = em.find(VenMerchantProduct.class, venMerchantProduct.getProductId());
			}catch(Exception e){
				_log.error( new StringBuilder( "An exception occured when calling em.find():").append( e.getMessage()).toString());
				throw new EJBException(e);
			}
		}
		
		// An entity with no productId is always persisted. A null argument reaches em.persist and
		// fails there as an EJBException.
		if(existingVenMerchantProduct == null){
			_log.debug("persistVenMerchantProduct:em.persist()");		

			try{
				em.persist(venMerchantProduct);
			}
			catch(Exception e){
				_log.error( new StringBuilder( "An exception occured when calling em.persist():").append( e.getMessage()).toString());
				throw new EJBException(e);
			}

			_log.debug("persistVenMerchantProduct:em.flush()");
			// Flushing makes database errors surface here, before the post-persist callback.
			// Clearing detaches every managed entity, so the returned object is detached.
			try{em.flush();em.clear();}
			catch(Exception e){
				_log.error( new StringBuilder( "An exception occured when calling em.flush():").append( e.getMessage()).toString());
				throw new EJBException(e);
			}
			
			// Fire post persist event
			if( _callback != null){
				if( !_callback.onPostPersist(venMerchantProduct)){
					_log.error( new StringBuilder( "An onPostPersist callback operation failed for:").append( _sessionCallbackClassName).toString());
					throw new EJBException( new StringBuilder( "An onPostPersist callback operation failed for:").append( _sessionCallbackClassName).toString());
				}
			}	
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug( new StringBuilder( "persistVenMerchantProduct() duration:").append( duration).append( "ms").toString());

			return venMerchantProduct;
		}
		// Persisting a productId that already exists is refused rather than merged.
		throw new EJBException( new StringBuilder("VenMerchantProduct exists!. VenMerchantProduct = ").append( venMerchantProduct.getProductId()).toString());
	}
	
	/**
	 * This method will attempt to persist a collection of VenMerchantProduct
	 * 
	 * <p>
	 * 
	 * @params venMerchantProductList -  a collection of persistence representations of MerchantProduct entity objects
	 * @return ArrayList
	 */
	@TransactionAttribute( TransactionAttributeType.REQUIRED)
	public ArrayList<VenMerchantProduct> persistVenMerchantProductList(List<VenMerchantProduct> venMerchantProductList){
		_log.debug("persistVenMerchantProductList()");
		
		// All items share one transaction because these calls go through this, not through the
		// container. An EJBException thrown for any item rolls back the whole list.
		Iterator<VenMerchantProduct> i = venMerchantProductList.iterator();
		while( i.hasNext()){
			persistVenMerchantProduct(i.next());
		}
		// The returned list holds the same instances that were passed in.
		return new ArrayList<VenMerchantProduct>(venMerchantProductList);
	}

	/**
	 * This method will attempt to merge the MerchantProduct entity persistence representation
	 * to the backing data store.
	 * 
	 * @params venMerchantProduct - persistence representation of an individual MerchantProduct
	 * @return VenMerchantProduct
	 */
	@TransactionAttribute( TransactionAttributeType.REQUIRED)
	public VenMerchantProduct mergeVenMerchantProduct(VenMerchantProduct venMerchantProduct){
		Long startTime = System.currentTimeMillis();
		_log.debug("mergeVenMerchantProduct()");

		// Fire Pre Merge event
		if( _callback != null){
			if( !_callback.onPreMerge(venMerchantProduct)){
				_log.error( new StringBuilder( "An onPreMerge callback operation failed for:").append( _sessionCallbackClassName).toString());
				throw new EJBException( new StringBuilder( "An onPreMerge callback operation failed for:").append( _sessionCallbackClassName).toString());
			}
		}
		VenMerchantProduct existing = null;
		// A missing id or row falls back to persist. In that case the pre-merge hook has already
		// fired and the pre-persist hook fires as well.
		if( venMerchantProduct.getProductId() != null ){
			_log.debug("mergeVenMerchantProduct:em.find()");		
			existing = em.find(VenMerchantProduct.class, venMerchantProduct.getProductId());
				
		}
		if(existing == null){
			 return persistVenMerchantProduct(venMerchantProduct);
		}

		_log.debug("mergeVenMerchantProduct:em.merge()");		
		try{
			// The result of merge is not used, so the argument stays detached. The reloaded
			// instance below is what gets returned.
			em.merge(venMerchantProduct);
		}catch(Exception e){
			_log.error( new StringBuilder( "An exception occured when calling em.merge():").append( e.getMessage()).toString());
			throw new EJBException(e);
		}
		_log.debug("mergeVenMerchantProduct:em.flush()");
		try{em.flush();em.clear();}
		catch(Exception e){
			_log.error( new StringBuilder( "An exception occured when calling em.flush():").append( e.getMessage()).toString());
			throw new EJBException(e);
		}
		// After clear, find loads a fresh instance, and refresh re-reads its state so that
		// database-side values are visible to onPostMerge and to the caller.
		VenMerchantProduct newobject = em.find(VenMerchantProduct.class, venMerchantProduct.getProductId());
		_log.debug("mergeVenMerchantProduct():em.refresh");		

		try{em.refresh(newobject);}
		catch(Exception e){
			_log.error( new StringBuilder( "An exception occured when calling em.refresh():").append( e.getMessage()).toString());
			throw new EJBException(e);
		}
		
		// Fire Post Merge event
		if( _callback != null){
			if( !_callback.onPostMerge(newobject)){
				_log.error( new StringBuilder( "An onPostMerge callback operation failed for:").append( _sessionCallbackClassName).toString());
				throw new EJBException( new StringBuilder( "An onPostMerge callback operation failed for:").append( _sessionCallbackClassName).toString());
			}
		}
		
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug( new StringBuilder( "mergeVenMerchantProduct() duration:").append( duration).append( "ms").toString());
		
		return newobject;
	}	
	
	
	/**
	 * This method will attempt to merge a collection of VenMerchantProduct
	 * 
	 * <p>
	 * 
	 * @params venMerchantProductList -  a collection of persistence representations of MerchantProduct entity objects
	 * @return ArrayList
	 */
	@TransactionAttribute( TransactionAttributeType.REQUIRED)
	public ArrayList<VenMerchantProduct> mergeVenMerchantProductList(List<VenMerchantProduct> venMerchantProductList){
		_log.debug("mergeVenMerchantProductList()");		
		ArrayList<VenMerchantProduct> mergedVenMerchantProductList = new ArrayList<VenMerchantProduct>();
		Iterator<VenMerchantProduct> i = venMerchantProductList.iterator();
		while( i.hasNext()){
			// The returned list holds the reloaded instances from mergeVenMerchantProduct, or the
			// persisted argument when an item did not exist yet.
			mergedVenMerchantProductList.add(mergeVenMerchantProduct(i.next()));
		}
		return mergedVenMerchantProductList;
	}
	
	/**
	 * This method will attempt to remove the MerchantProduct entity persistence representation
	 * from the backing data store.
	 * 
	 * <p>
	 * 
	 * @params venMerchantProduct - persistence representation of an individual MerchantProduct
	 */
	@TransactionAttribute( TransactionAttributeType.REQUIRED)
	public void removeVenMerchantProduct(VenMerchantProduct venMerchantProduct){
		Long startTime = System.currentTimeMillis();
		_log.debug("removeVenMerchantProduct()");
		
		// Fire preremove
		if( _callback != null){
			if( !_callback.onPreRemove(venMerchantProduct)){
				_log.error( new StringBuilder( "An onPreRemove callback operation failed for:").append( _sessionCallbackClassName).toString());
				throw new EJBException( new StringBuilder( "An onPreRemove callback operation failed for:").append( _sessionCallbackClassName).toString());
			}
		}

		_log.debug("removeVenMerchantProduct:em.find()");
		// remove needs a managed instance, so the entity is looked up by id. If no row exists,
		// find returns null and em.remove fails as an EJBException.
		venMerchantProduct = em.find(VenMerchantProduct.class, venMerchantProduct.getProductId());
		try{
			_log.debug("removeVenMerchantProduct:em.remove()");
			em.remove(venMerchantProduct);
		}catch(Exception e){
			_log.error( new StringBuilder( "An exception occured when calling em.remove():").append( e.getMessage()).toString());
			throw new EJBException(e);			
		}
		// Fire post remove
		if( _callback != null){
			// onPostRemove runs before the flush, so constraint errors from the delete can appear
			// after the callback has already succeeded.
			if( !_callback.onPostRemove(venMerchantProduct)){
				_log.error( new StringBuilder( "An onPostRemove callback operation failed for:").append( _sessionCallbackClassName).toString());
				throw new EJBException( new StringBuilder( "An onPostRemove callback operation failed for:").append( _sessionCallbackClassName).toString());
			}
		}
		_log.debug("removeVenMerchantProduct:em.flush()");
		// This flush is not wrapped. Its exceptions propagate as thrown rather than as
		// EJBException.
		em.flush();em.clear();
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		_log.debug( new StringBuilder( "removeVenMerchantProduct() duration:").append( duration).append( "ms").toString());
	}
	
	/**
	 * This method will attempt to remove a collection of VenMerchantProduct
	 * 
	 * <p>
	 * 
	 * @params venMerchantProductList -  a collection of persistence representations of MerchantProduct entity objects
	 */
	@TransactionAttribute( TransactionAttributeType.REQUIRED)
	public void removeVenMerchantProductList(List<VenMerchantProduct> venMerchantProductList){
		_log.debug("removeVenMerchantProductList()");
		// The removals share one transaction, so a failure on any item undoes the earlier
		// removals.
		Iterator<VenMerchantProduct> i = venMerchantProductList.iterator();
		while( i.hasNext()){
			removeVenMerchantProduct(i.next());
		}
	}
	

	/**
	 * This method will attempt to find and return a list of
	 * VenMerchantProduct entity objects based on search criteria from the
	 * presentation tier represented by the AdvancedQueryCriteria argument.
	 * 
	 * <p>
	 * 
	 * @params venMerchantProduct - persistence representation of an individual MerchantProduct
	 * @params criteria - The gdn advanced query criteria form the service tier
	 * @params firstResult - Start index of result set rows used in partial results data grid queries
	 * @params maxResults - Max number of rows of to return of query result set
	 * @return List
	 */
	@SuppressWarnings("null")
	public List<VenMerchantProduct> findByVenMerchantProductLike( VenMerchantProduct venMerchantProduct,  JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults){
		Long startTime = System.currentTimeMillis();
		_log.debug("findByVenMerchantProductLike()");
		String stmt = null;
		
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder( venMerchantProduct);
		HashMap complexTypeBindings = new HashMap();

		//
		// Build JPQL query from criteria and complexTypeBindings
		//
		stmt = qb.buildQueryString( complexTypeBindings, criteria);
		
		//
		// Execute the query
		//
		if(criteria != null){
			// queryByRange reads this array and then clears it, so each finder call binds only its
			// own values.
			this.bindingArray = qb.getBindingArray();
			
			// Bindings are written to standard output as well as being bound, one line per index.
			for( int i = 0; i < qb.getBindingArray().length; ++i){
				System.out.println( new StringBuilder( "Bindings:").append( i).append( ":").append( qb.getBindingArray()[i]).toString());
			}
			
			List<VenMerchantProduct>  venMerchantProductList = this.queryByRange( stmt, firstResult, maxResults);
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug( new StringBuilder( "findByVenMerchantProductLike() duration:").append( duration).append( "ms").toString());
			return venMerchantProductList;
		}else{
			String errMsg = "A query has been initiated with null criteria.";
			_log.error( errMsg);
			throw new EJBException( errMsg);
		}
	}
	/**
	 * This method will attempt to find and return a FinderReturn convenience object
	 * which contains a list of VenMerchantProduct entity objects based on search criteria
	 * from the presentation tier represented by the AdvancedQueryCriteria argument.
	 * 
	 * <p>
	 * 
	 * @params venMerchantProduct - persistence representation of an individual MerchantProduct
	 * @params criteria - The gdn advanced query criteria form the service tier
	 * @params firstResult - Start index of result set rows used in partial results data grid queries
	 * @params maxResults - Max number of rows of to return of query result set
	 * @return FinderReturn
	 */

	@SuppressWarnings({ "null", "unchecked" })
	public FinderReturn findByVenMerchantProductLikeFR( VenMerchantProduct venMerchantProduct, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults){
		Long startTime = System.currentTimeMillis();
		_log.debug("findByVenMerchantProductLikeFR()");
		String stmt = null;
		
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder( venMerchantProduct);
		HashMap complexTypeBindings = new HashMap();
		
		//
		// Build JPQL query from criteria and complexTypeBindings
		//
		stmt = qb.buildQueryString( complexTypeBindings, criteria);
		
		//
		// Execute the query
		//
		if(criteria != null){
			this.bindingArray = qb.getBindingArray();
			
			for( int i = 0; i < qb.getBindingArray().length; ++i){
				System.out.println( new StringBuilder( "Bindings:").append( i).append( ":").append( qb.getBindingArray()[i]).toString());
			}
			
			// The count query keeps everything from the first "from" on and puts "select count(o)
			// " in front, so it relies on the entity alias being o and on a lowercase "from" that
			// begins the FROM clause. For example, "select o from VenMerchantProduct o where
			// o.productId = ?1" becomes "select count(o) from VenMerchantProduct o where
			// o.productId = ?1". If "from" is absent, indexOf gives -1 and substring throws before
			// the try block below.
			FinderReturn fr = new FinderReturn();
			// build the count query
			String countStmt = new StringBuilder( "select count(o) ").append( stmt.substring( stmt.indexOf("from"))).toString();
			 
			Query query = null;
			try {
			    // The count is bound with the same positional values as the main query.
			    // bindingArray is still set afterwards because only queryByRange clears it, so the
			    // page query below gets the same bindings.
			    query = em.createQuery( countStmt);
			    if( this.bindingArray != null){
	    			for( int i = 0; i < this.bindingArray.length; ++i){
	    				if( this.bindingArray[i] != null){
	    					query.setParameter( i+1, this.bindingArray[i]);
	    				}
	    			}		    	
			    }
			    // execute the count query to obtain the total query size
		        // NOTE: Cast to Long.class on the result as this is the return type of the command.
		        Long totalRows = (Long) query.getSingleResult();
		        // The count ignores firstResult and maxResults, so it is the total across all
		        // pages.
		        fr.setNumQueryRows( totalRows);
			}catch(Exception e){
				_log.error( new StringBuilder( "An exception occured when calling em.createQuery():").append( e.getMessage()).toString());
				throw new EJBException(e);
			}
			// execute the main query to return a list of objects scrolled to the selected page
			fr.setResultList( this.queryByRange( stmt, firstResult, maxResults));
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			_log.debug( new StringBuilder( "findByVenMerchantProductLike() duration:").append( duration).append( "ms").toString());
			return fr;
		}else{
			String errMsg = "A query has been initiated with null criteria.";
			_log.error( errMsg);
			throw new EJBException( errMsg);
		}
	}
}
