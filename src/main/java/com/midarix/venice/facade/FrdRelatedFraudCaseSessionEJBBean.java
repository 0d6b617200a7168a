package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdRelatedFraudCase;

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
 * A Session Bean for the FrdRelatedFraudCase class. This session bean includes standard hooks for building custom functionality 
 * before/after the different CRUD operations.
 * 
 */

@Stateless(mappedName="FrdRelatedFraudCaseSessionEJBBean")
public class FrdRelatedFraudCaseSessionEJBBean implements FrdRelatedFraudCaseSessionEJBRemote, FrdRelatedFraudCaseSessionEJBLocal {

	private String _sessionCallbackClassName = null;
	
	private SessionCallback _callback = null;	

	/**
	 * The logger is static, so every new bean instance assigns it again with the same logger name.
	 */
	protected static Logger _log = null;

	/**
	 * If VENICE_HOME is unset, String.valueOf turns the null into the text "null", so the path
	 * becomes "null/conf/module-config.xml" and configure() fails with a ConfigurationException.
	 */
	private String _configFile = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();	
	
	/**
	 * These are positional parameters handed from the finder methods to queryByRange. Entry i
	 * binds to ?(i+1). queryByRange clears the field once the result list has been read, so each
	 * finder call must set it again.
	 */
	private Object[] bindingArray = null;
	
	@PersistenceContext(unitName="GDN-Venice-Persistence",type=PersistenceContextType.TRANSACTION)
	protected EntityManager em;

	/**
	 * Contructor for the session bean, initialises the Logger and calls configure() and instantiateTriggerCallback() 
	 */
	public FrdRelatedFraudCaseSessionEJBBean() {
		
		//Initialise the Logger facility
		Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.FrdRelatedFraudCaseSessionEJBBean");

		//Perform some custom configuration
		if(configure()) { instantiateTriggerCallback(); }
	}
	
	/**
	 * Performs custom configuration through XMLConfiguration
	 */
	private Boolean configure() {
			
		_log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
		
		XMLConfiguration config;
		try {
			config = new XMLConfiguration(_configFile);
			
			List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
			
			// Integer.MAX_VALUE acts as "not found". No configuration entry has that index, so
			// getString then returns null and no callback is created.
			Integer beanConfigIndex = Integer.MAX_VALUE;
			
		    for (Iterator i = callbacks.iterator(); i.hasNext();) {
		        String beanName = (String)i.next();
		        
		        if(this.getClass().getSimpleName().equals(beanName)) {
		        	// indexOf returns the first matching position, so when the bean name is listed
		        	// twice, the first entry's class is used.
		        	beanConfigIndex = callbacks.indexOf(beanName);
		        	_log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
		        }
		    }
			
			//Use the index to parse the configuration
			_sessionCallbackClassName = config.getString((new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString())); 

			_log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());
			
		} catch (ConfigurationException e) {
			_log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
			e.printStackTrace();
			return false;
		}
		
		// This returns true even when no entry matched. In that case the class name stays null and
		// instantiateTriggerCallback creates nothing.
		return true;
		
	}

	/**
	 * Instantiates the callback instance if the configuration file contains an appropriate entry for this session bean	 
	 */
	Boolean instantiateTriggerCallback() {
		
		//If there is a configuration parameter this session bean will be triggering callbacks	
		if(_sessionCallbackClassName!=null && !_sessionCallbackClassName.isEmpty() ) {
			//Attempt to instantiate it. If we are unable to this constitutes a failure to perform our desired behaviour
			try {
				Class<?> c = Class.forName(_sessionCallbackClassName);
				// The configured class must implement SessionCallback and have an accessible
				// no-argument constructor.
				_callback = (SessionCallback) c.newInstance();
			} catch (ClassNotFoundException e) {
				_log.error(new StringBuilder("A ClassNotFoundException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return false;
			} catch (InstantiationException e) {
				_log.error(new StringBuilder("A InstantiationException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return false;
			} catch (IllegalAccessException e) {
				_log.error(new StringBuilder("A IllegalAccessException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return false;
			}
		}
		// This returns true when no class name is configured. It returns false only when
		// instantiation failed, and in both cases _callback stays null, so every hook is skipped.
		return true;
	}


	/**
 	* Executes a query with constraints specified by the Query String and firstResult and maxResults.<br>
 	* If the firstResult argument is < 1 then execution starts from the start of the result set.<br>
	* If the maxResults argument is < 1 then execution finishes at the end of the result set.<br>
	* @param jpqlStmt - A JPQL query string
	* @param firstResult - The row offset from which to start returning records. The first row is denoted as zero.<br>
	* @param maxResults  - The maximum number of records to return.<br>
	* @return a List of objects that matched the query and firstResult/maxResults constraints.
 	*/	
	@SuppressWarnings("unchecked")
	public List<FrdRelatedFraudCase> queryByRange(String jpqlStmt, int firstResult, int maxResults) {

		Long startTime = System.currentTimeMillis();
		
		_log.debug("queryByRange()");

		Query query = null;

		try {
			
			// Any failure while creating or binding the query is wrapped in an EJBException.
			query = em.createQuery(jpqlStmt);

			if(bindingArray!=null) {
				for(int i=0; i<bindingArray.length; i++) {
					// A null entry is skipped, which leaves that positional parameter unbound.
					if(bindingArray[i]!=null) {
						query.setParameter(i+1, bindingArray[i]);
					}
				}			
			}
				
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
			throw new EJBException(e);
		}
	        
		try {
			// A value of 0 or less means no offset or no limit, so the query setting is left
			// untouched.
			if(firstResult>0) { query = query.setFirstResult(firstResult); }
			if(maxResults>0) { query = query.setMaxResults(maxResults); }
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		
		//Return the list		
		List<FrdRelatedFraudCase> returnList = query.getResultList();
		
		bindingArray = null;
		
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		
		_log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
		
		return returnList;
	}


	/**
	 * Persist an FrdRelatedFraudCase object to the repository
	 * @param frdRelatedFraudCase - the FrdRelatedFraudCase object to be persisted	 
	 * @return a FrdRelatedFraudCase object representing the persisted FrdRelatedFraudCase
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public FrdRelatedFraudCase persistFrdRelatedFraudCase(FrdRelatedFraudCase frdRelatedFraudCase) {
	
		Long startTime = System.currentTimeMillis();
		
		_log.debug("persistFrdRelatedFraudCase()");

		//If there is an onPrePersist callback method execute it now
		if(_callback!=null) {
			// A false return aborts before any database work and throws an EJBException, which
			// rolls back the container transaction.
			if(!_callback.onPrePersist(frdRelatedFraudCase)) {
				_log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());				
			}
		}
		
		//Check if the object already exists
		FrdRelatedFraudCase existingFrdRelatedFraudCase = null;
		
		// An entity without an id is always persisted. When an id is set, a row with that id makes
		// the call throw instead.
		if (frdRelatedFraudCase!=null && frdRelatedFraudCase.getId()!=null) {
			_log.debug("persistFrdRelatedFraudCase:em.find()");
			try {
				existingFrdRelatedFraudCase = em.find(FrdRelatedFraudCase.class, frdRelatedFraudCase.getId());
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.find():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
		}

		if(existingFrdRelatedFraudCase == null) {

			_log.debug("persistFrdRelatedFraudCase:em.persist()");

			try {
				em.persist(frdRelatedFraudCase);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.persist():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
				
			_log.debug("persistFrdRelatedFraudCase:em.flush()");

			try {
				em.flush();
				// clear() detaches every managed entity, so the returned object is detached from
				// the persistence context.
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			//If there is an onPostPersist callback method execute it now
			if(_callback!=null) {
				if(!_callback.onPostPersist(frdRelatedFraudCase)) {
					_log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());				
				}
			}

			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			
			_log.debug(new StringBuilder("persistFrdRelatedFraudCase() duration:").append(duration).append("ms").toString());
			
			return frdRelatedFraudCase;
			

		} else {
			throw new EJBException(new StringBuilder("FrdRelatedFraudCase exists!. FrdRelatedFraudCase = ").append(frdRelatedFraudCase.getId()).toString());
		}	
	}


	/**
	 * Persist a list of FrdRelatedFraudCase objects to the repository
	 * @param frdRelatedFraudCaseList - ArrayList containing the FrdRelatedFraudCase objects to be persisted
	 * @return an ArrayList of FrdRelatedFraudCase objects representing the persisted FrdRelatedFraudCase(s)
	 */
	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<FrdRelatedFraudCase> persistFrdRelatedFraudCaseList(List<FrdRelatedFraudCase> frdRelatedFraudCaseList) {

		_log.debug("persistFrdRelatedFraudCaseList()");

		//Iterate through the list persisting each item
		for (Iterator i = frdRelatedFraudCaseList.iterator(); i.hasNext();) {
			// All items share one REQUIRED transaction. The first failure throws and stops the
			// loop, and the exception marks the whole transaction for rollback.
			persistFrdRelatedFraudCase((FrdRelatedFraudCase)i.next());
		}
		
		//Return the list
		return new ArrayList<FrdRelatedFraudCase>(frdRelatedFraudCaseList);
	}
	
	
	/**
	 * Merge a FrdRelatedFraudCase object to the repository, persisting it if it does not exist yet
	 * @param frdRelatedFraudCase - the FrdRelatedFraudCase object to be Merged
	 * @return a FrdRelatedFraudCase object representing the persisted FrdRelatedFraudCase
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public FrdRelatedFraudCase mergeFrdRelatedFraudCase(FrdRelatedFraudCase frdRelatedFraudCase) {
	
		Long startTime = System.currentTimeMillis();
		
		_log.debug("mergeFrdRelatedFraudCase()");

		//If there is an onPreMerge callback method execute it now
		if(_callback!=null) {
			if(!_callback.onPreMerge(frdRelatedFraudCase)) {
				_log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());				
			}
		}
		
		FrdRelatedFraudCase existing = null;
		
		// An entity with a null id, or one whose id has no row, goes through
		// persistFrdRelatedFraudCase. In that case both onPreMerge and onPrePersist run, and the
		// persist path throws if a row appears in between.
		if (frdRelatedFraudCase.getId()!=null) { 
			_log.debug("mergeFrdRelatedFraudCase:em.find()");
			existing = em.find(FrdRelatedFraudCase.class, frdRelatedFraudCase.getId()); 
		}
		
		if (existing == null) {
			return persistFrdRelatedFraudCase(frdRelatedFraudCase);
		} else {

			_log.debug("mergeFrdRelatedFraudCase:em.merge()");

			try {
				em.merge(frdRelatedFraudCase);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.merge():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			_log.debug("mergeFrdRelatedFraudCase:em.flush()");

			try {
				em.flush();
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			
			//Try to get a fully populated object passed to the callback
			FrdRelatedFraudCase newobject = em.find(FrdRelatedFraudCase.class, frdRelatedFraudCase.getId());
				
			_log.debug("mergeFrdRelatedFraudCase():em.refresh");

			try {
				// The refresh reloads state from the database after the flush, so the callback
				// sees values written by the database.
				em.refresh(newobject);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			//If there is an onPostMerge callback method execute it now
			if(_callback!=null) {
				if(!_callback.onPostMerge(newobject)) {
					_log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());				
				}
			}
			
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			
			_log.debug(new StringBuilder("mergeFrdRelatedFraudCase() duration:").append(duration).append("ms").toString());
			
			return newobject;
		}
	}


	/**
	 * Merges a list of FrdRelatedFraudCase objects to the repository
	 * @param frdRelatedFraudCaseList - ArrayList containing the FrdRelatedFraudCase objects to be merged
	 * @return an ArrayList of FrdRelatedFraudCase objects representing the merged FrdRelatedFraudCase(s)
	 */
	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<FrdRelatedFraudCase> mergeFrdRelatedFraudCaseList(List<FrdRelatedFraudCase> frdRelatedFraudCaseList) {

		_log.debug("mergeFrdRelatedFraudCaseList()");

		ArrayList<FrdRelatedFraudCase> mergedFrdRelatedFraudCaseList = new ArrayList<FrdRelatedFraudCase>();
		//Iterate through the list merging each item
		for (Iterator i = frdRelatedFraudCaseList.iterator(); i.hasNext();) {
			// Unlike the persist list, this collects the instances returned by each merge rather
			// than the inputs.
			mergedFrdRelatedFraudCaseList.add(mergeFrdRelatedFraudCase((FrdRelatedFraudCase)i.next()));
		}
		
		//Return the list
		return mergedFrdRelatedFraudCaseList;
	}

	
	/**
	 * Removes a FrdRelatedFraudCase object whose id matches FrdRelatedFraudCase from the repository
	 * @param frdRelatedFraudCase - the object to be removed
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeFrdRelatedFraudCase(FrdRelatedFraudCase frdRelatedFraudCase) {

		Long startTime = System.currentTimeMillis();
		
		_log.debug("removeFrdRelatedFraudCase()");

		//If there is an onPreRemove callback method execute it now
		if(_callback!=null) {
			if(!_callback.onPreRemove(frdRelatedFraudCase)) {
				_log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());				
			}
		}
		
		_log.debug("removeFrdRelatedFraudCase:em.find()");


		// em.remove needs a managed instance, so the argument is looked up again by id, and the
		// looked-up instance replaces it.
		frdRelatedFraudCase = em.find(FrdRelatedFraudCase.class, frdRelatedFraudCase.getId());
		
		try {
			
			_log.debug("removeFrdRelatedFraudCase:em.remove()");
			
			em.remove(frdRelatedFraudCase);
		} catch(Exception e) {
			_log.error(new StringBuilder("An exception occured when calling em.remove():").append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		
		//If there is an onPostRemove callback method execute it now
		if(_callback!=null) {
			// onPostRemove runs before the flush. A false return throws before the DELETE is
			// written and rolls the transaction back.
			if(!_callback.onPostRemove(frdRelatedFraudCase)) {
				_log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());				
			}
		}		
		
		_log.debug("removeFrdRelatedFraudCase:em.flush()");
		
		// The flush is done here so that database errors surface inside this call rather than at
		// commit.
		em.flush();
		em.clear();
		
		Long endTime = System.currentTimeMillis();
		Long duration = endTime - startTime;
		
		_log.debug(new StringBuilder("removeFrdRelatedFraudCase() duration:").append(duration).append("ms").toString());
		

	}

	
	/**
	 * Removes a list of FrdRelatedFraudCase objects whose id matches a member of frdRelatedFraudCase from the repository
	 * @param frdRelatedFraudCaseList - the list of objects to be removed
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeFrdRelatedFraudCaseList(List<FrdRelatedFraudCase> frdRelatedFraudCaseList) {

		_log.debug("removeFrdRelatedFraudCaseList()");
		
		//Iterate through the list removing each item
		for (Iterator i = frdRelatedFraudCaseList.iterator(); i.hasNext();) {
			removeFrdRelatedFraudCase((FrdRelatedFraudCase)i.next());
		}
	}



	/**
	 * This is a query backed method to load a set of FrdRelatedFraudCase objects that match a given 'Query by Example' FrdRelatedFraudCase
	 * @param frdRelatedFraudCase - a 'Query by Example' object from which to load other entities
	 * @param criteria - an object containing additional query criteria including configurable maxResults and firstResult
	 * @return a list of FrdRelatedFraudCase objects
	 */
	@SuppressWarnings("unchecked")
	public List<FrdRelatedFraudCase> findByFrdRelatedFraudCaseLike(FrdRelatedFraudCase frdRelatedFraudCase, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
		
		Long startTime = System.currentTimeMillis();
		
		_log.debug("findByFrdRelatedFraudCaseLike()");		
		
		//Attempt to build an appropriate JPQL statement from the "Query by Example" and criteria object
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdRelatedFraudCase);
		HashMap complexTypeBindings = new HashMap();
		// The query string is built before criteria is checked, so the builder also runs for null
		// criteria.
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		
		if(criteria!=null) {

			//Get the result set from the em
			bindingArray = qb.getBindingArray();

			// Each binding is printed to standard output as well as being used in the query.
			for(int i=0; i<qb.getBindingArray().length; i++) { System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString()); }
			
			List<FrdRelatedFraudCase> frdRelatedFraudCaseList = queryByRange(stmt, firstResult, maxResults);
			
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			
			_log.debug(new StringBuilder("findByFrdRelatedFraudCaseLike() duration:").append(duration).append("ms").toString());	

			return  frdRelatedFraudCaseList;
		} else {
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new EJBException(errMsg);			
		}
					
	}

	
	/**
	 * This is a query backed method to load a set of FrdRelatedFraudCase objects that match a given 'Query by Example' FrdRelatedFraudCase
	 * @param frdRelatedFraudCase - a 'Query by Example' object from which to load other entities
	 * @param criteria - an object containing additional query criteria including configurable maxResults and firstResult
	 * @return a list of FrdRelatedFraudCase objects and the number of rows that would be returned if the query was run without window borders (e.g. FirstResult/MaxResults)
	 */
	@SuppressWarnings("unchecked")
	public FinderReturn findByFrdRelatedFraudCaseLikeFR(FrdRelatedFraudCase frdRelatedFraudCase, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
		
		Long startTime = System.currentTimeMillis();
		
		_log.debug("findByFrdRelatedFraudCaseLikeFR()");		
		
		//Attempt to build an appropriate JPQL statement from the "Query by Example" and criteria object
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdRelatedFraudCase);
		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
		
		if(criteria!=null) {

			//Get the result set from the em
			bindingArray = qb.getBindingArray();

			for(int i=0; i<qb.getBindingArray().length; i++) { System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString()); }

			FinderReturn fr = new FinderReturn();
			// The count query replaces everything before the first lowercase "from" with "select
			// count(o) ". For example, "select o from FrdRelatedFraudCase o where o.id = ?1"
			// becomes "select count(o) from FrdRelatedFraudCase o where o.id = ?1". This only
			// works while the built statement uses the alias o and a lowercase "from".
			String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
			Query query = null;
			
			try {				
				query = em.createQuery(countStmt);
				if(bindingArray!=null) {
					for(int i=0; i<bindingArray.length; i++) {
						if(bindingArray[i]!=null) {
							query.setParameter(i+1, bindingArray[i]);
						}
					}			
				}
				// A JPQL count query returns a Long.
				Long totalRows = (Long)query.getSingleResult();
				fr.setNumQueryRows(totalRows);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			
			// This must run after the count query, because queryByRange binds the same
			// bindingArray and then sets it to null.
			fr.setResultList(queryByRange(stmt, firstResult, maxResults));
	
			Long endTime = System.currentTimeMillis();
			Long duration = endTime - startTime;
			
			_log.debug(new StringBuilder("findByFrdRelatedFraudCaseLike() duration:").append(duration).append("ms").toString());	
			
			return fr;
						
		} else {
			String errMsg = "A query has been initiated with null criteria.";
			_log.error(errMsg);
			throw new EJBException(errMsg);			
		}
					
	}
	
}
