package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.persistence.RafProcess;

import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceContextType;
import javax.persistence.Query;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;

/**
 * <p>Description: Session Bean implementation class for Enterprise JavaBean: RafProcess </p>
 * 
 * @see com.djarum.raf.utilities.JPQLAdvancedQueryCriteria
 * @see org.apache.commons.configuration.XMLConfiguration
 * 
 * <p>A notification service provided through a configurable callback.
 * The configuration is controlled via the xml file located in the VENICE_HOME 
 * environment variable + /conf/module-config.xml
 * This configuration file is read once when the bean is instantiated.
 * </p>
 * @see com.midarix.venice.facade.callback.SessionCallback
 *
 */
@Stateless(mappedName="RafProcessSessionEJBBean")
public class RafProcessSessionEJBBean  implements RafProcessSessionEJBRemote, RafProcessSessionEJBLocal {
	
	private String _sessionCallbackClassName = null;
	/**
	 * When null, every pre and post hook is skipped and the operations run without notification.
	 */
	private SessionCallback _callback = null;
		
	/**
	 * Log4J Logger for this Session Bean */
	protected static Logger _log = null;
	
	/**
	 * Path to the xml configuration file
	 */
	private String _configFile = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();
	
	/**
	 * Persistence context and entity manager for all persistence operations in this Session Bean */
    @PersistenceContext(unitName = "GDN-Venice-Persistence", type=PersistenceContextType.TRANSACTION) protected EntityManager em;
   
    /**
     * JPQL bind parameter values */
	private Object[] bindingArray = null;
	
    /**
     * Default empty constructor */
	public RafProcessSessionEJBBean() {
		Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		// _log is static but is assigned in every constructor. It must be set before configure(),
		// which logs.
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.RafProcessSessionEJBBean");	
		// Configuration and callback creation run once per bean instance. If configure fails,
		// _callback stays null and every hook is skipped.
		if(configure()) instantiateTriggerCallback();
	}

	/**
	 * Parse an XML Configuration class at startup for the callback
	 * @return _succeeded = true if success, false otherwise
	 * 
	 * @see org.apache.commons.configuration.XMLConfiguration
	 */
	private Boolean configure() {
		/* Configuration is read from the module-config.xml with the following schema:
		 * 
		 *	<sessionBeanConfig>
		 *     <callback name="RafProcessSessionEJBBean" class="com.midarix.venice.facade.callback.RafProcessSessionCallback"/>
		 *     <callback name="ModelSessionEJBBeanBean" class="com.midarix.venice.facade.callback.ModelSessionCallback/">
		 *     ...
		 *     ...
		 *     <callback name="TriggerTypeSessionEJBBeanBean" class="com.midarix.venice.facade.callback.TriggerTypeSessionCallback/">
		 *  </sessionBeanConfig>
		 * */
		_log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
		try {
			// The path comes from VENICE_HOME. If it is unset, String.valueOf yields
			// "null/conf/module-config.xml", and a load failure is caught below.
			XMLConfiguration config = new XMLConfiguration(_configFile);
			java.util.List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
			Integer beanConfigIndex = Integer.MAX_VALUE; /* Default on the high side -> not found!*/
			for(java.util.Iterator i = callbacks.iterator(); i.hasNext();) {
				String beanName = (String)i.next();
				// Entries are matched against the simple class name, so the config must use
				// "RafProcessSessionEJBBean" exactly.
				if(this.getClass().getSimpleName().equals(beanName))  {
					// indexOf returns the first matching position, so with duplicate entries for
					// this bean the first entry's class is the one used, even though each match is
					// logged.
					beanConfigIndex = callbacks.indexOf(beanName);
					_log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
				}
			}	
			_sessionCallbackClassName = config.getString(new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString());
			_log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());
						
		} catch (org.apache.commons.configuration.ConfigurationException e) {
			_log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
			e.printStackTrace();
	    	return Boolean.FALSE;
		} 
		return Boolean.TRUE;
	}
	
	/**
	 * Instantiate and initialize the callback object
	 * @return _succeeded = true if success, false otherwise
	 */
	Boolean instantiateTriggerCallback() {
		// A null or empty class name means no callback is configured. This counts as success.
		if(_sessionCallbackClassName!=null && !_sessionCallbackClassName.isEmpty()) {	
			try {
				Class<?> c = Class.forName(_sessionCallbackClassName);
				// The configured class needs an accessible no-argument constructor and must
				// implement SessionCallback.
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
	
	/*
	 * All operations performed in this session bean are already wrapped in a transaction.
	 * */
		
	/**
	 * A generic query capability that returns entities as a list.
	 * @param jpqlStmt - A well formed EJBQL query with optional bind parameters
	 * @param firstResult - Index in result list for indicating the first result
	 * @param maxResults - The maximum number of entities requested
	 * 
	 * @return A list of entities found by the finder method, selected based on firstResult and maxResults
	 */
	public java.util.List<com.midarix.venice.persistence.RafProcess> queryByRange(String jpqlStmt, int firstResult, int maxResults) {	
		Long startTime = System.currentTimeMillis();
		_log.debug("queryByRange()");
		
		Query query = null;
		try {
			query = em.createQuery(jpqlStmt);
			/* Set the map bind parameters if any */
			if(bindingArray!=null) {
				for(int i=0; i<(bindingArray.length);i++) {
					if(bindingArray[i]!=null) {
						// JPQL positional parameters start at 1, so array slot i binds ?(i+1).
						// Null slots are skipped, which leaves that position unbound.
						query.setParameter(i+1, bindingArray[i]);
					}
				}
			}
		}  catch (Exception e) {			
			_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
			throw new EJBException(e);	
		}
		try {
			// Only positive values are applied: 0 or a negative value means start at the first row
			// or return all rows.
			if (firstResult > 0) query = query.setFirstResult(firstResult);
			if (maxResults > 0) query = query.setMaxResults(maxResults);		
		} catch (Exception e) {
			_log.error(new StringBuilder("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
			throw new EJBException(e);	
		}	
		java.util.List<com.midarix.venice.persistence.RafProcess> returnList =query.getResultList();
		
		// bindingArray is instance state filled by the finders. Clearing it stops the next
		// queryByRange call from picking up stale bindings.
		bindingArray = null; /* Reset the binding array back to Null to "clear" the session for next query*/
		Long endTime = System.currentTimeMillis(); Long duration = endTime - startTime;
		_log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
		return returnList;
	}
	
	/* Operations*/
		/**
		 * Generic method to persist an entity to DB.
		 * 
		 */
		@TransactionAttribute(TransactionAttributeType.REQUIRED)
	    public com.midarix.venice.persistence.RafProcess persistRafProcess(com.midarix.venice.persistence.RafProcess rafProcess)  {
			Long startTime = System.currentTimeMillis();
			_log.debug("persistRafProcess()");
			/* Invoke the callback onPrePersist callback if implemented*/
			if(_callback!=null) {
				// A false result from the hook vetoes the operation and nothing is persisted.
				if(!_callback.onPrePersist(rafProcess)) {
					_log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				}			
			}
			com.midarix.venice.persistence.RafProcess existingRafProcess = null;
			
			// Without an id there is nothing to look up, so the entity goes straight to persist.
			if(rafProcess !=null && rafProcess.getProcessId() != null){
				_log.debug("persistRafProcess:em.find()");
				try {
					existingRafProcess = em.find(com.midarix.venice.persistence.RafProcess.class, rafProcess.getProcessId());
				} catch (Exception e) {			
					_log.error(new StringBuilder("An exception occured when calling em.find():").append(e.getMessage()).toString());
					throw new EJBException(e);	
				}
			}
			if (existingRafProcess == null) {
				_log.debug("persistRafProcess:em.persist()");
				try {
					em.persist(rafProcess);
				} catch (Exception e) {			
					_log.error(new StringBuilder("An exception occured when calling em.persist():").append(e.getMessage()).toString());
					throw new EJBException(e);	
				}
				
				_log.debug("persistRafProcess:em.flush()");
				
				try {
					em.flush();
					// clear detaches all managed entities, so the returned rafProcess is detached.
					em.clear();
				} catch (Exception e) {			
					_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
					throw new EJBException(e);	
				}
				
				/* Invoke the callback onPostPersist callback if implemented*/
				if(_callback!=null) {
					// This runs after the flush, so database constraint errors surface before the
					// callback sees the entity.
					if(!_callback.onPostPersist(rafProcess)) {
						_log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
						throw new EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
					}			
				}
				Long endTime = System.currentTimeMillis(); Long duration = endTime - startTime;
				_log.debug(new StringBuilder("persistRafProcess() duration:").append(duration).append("ms").toString());
			
				return rafProcess;
			} else {
				// An existing row with the same id is rejected; updates must go through
				// mergeRafProcess.
				throw new EJBException(new StringBuilder("RafProcess exists!. RafProcess = ").append(rafProcess.getProcessId()).toString());
			}
		}

		
		/**
		 * Generic method to persist a list of entities to DB.
		 * 
		 */
		@TransactionAttribute(TransactionAttributeType.REQUIRED)
		@SuppressWarnings("unchecked")
		public java.util.ArrayList<com.midarix.venice.persistence.RafProcess> persistRafProcessList(java.util.List<com.midarix.venice.persistence.RafProcess> rafProcessList) {
			_log.debug("persistRafProcessList()");
			for (java.util.Iterator i=rafProcessList.iterator();i.hasNext();) {
				com.midarix.venice.persistence.RafProcess rafProcess = (com.midarix.venice.persistence.RafProcess)i.next();
				// The call is made on this, not through the container, so it runs in the caller's
				// transaction. An EJBException from any element rolls back the whole list.
				persistRafProcess(rafProcess);
			}
			// A new list holding the same instances that were passed in.
			return new java.util.ArrayList<com.midarix.venice.persistence.RafProcess>(rafProcessList);
		}

		/**
		 * Generic method to merge an entity with the database.  Will persist if necessary.
		 * 
		 * @param rafProcess - A transient detached, or persistent entity to be merged.
		 * @return the merged object.
		 */
		@TransactionAttribute(TransactionAttributeType.REQUIRED)
	    public com.midarix.venice.persistence.RafProcess mergeRafProcess(com.midarix.venice.persistence.RafProcess rafProcess) {
			Long startTime = System.currentTimeMillis();
			_log.debug("mergeRafProcess()");
			
			/* Invoke the callback onPreMerge callback if implemented*/
			if(_callback!=null) {
				if(!_callback.onPreMerge(rafProcess)) {
					_log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
				}			
			}
			com.midarix.venice.persistence.RafProcess existing=null;
			// A null id skips the lookup and is treated as new.
			if(rafProcess.getProcessId()!=null) {
					_log.debug("mergeRafProcess:em.find()");
					existing = em.find(com.midarix.venice.persistence.RafProcess.class, rafProcess.getProcessId());
			}
			if (existing == null) {
				// An unsaved entity goes through persistRafProcess, so after onPreMerge has
				// already run, the persist hooks run instead of onPostMerge.
				return persistRafProcess(rafProcess);
			} else {			
				_log.debug("mergeRafProcess:em.merge()");	
				try {
					em.merge(rafProcess);
				} catch (Exception e) {
					_log.error(new StringBuilder("An exception occured when calling em.merge():").append(e.getMessage()).toString());
					throw new EJBException(e);	
				}
				_log.debug("mergeRafProcess:em.flush()");
				try {
					em.flush();
					// clear detaches everything, so the find below loads a new instance instead of
					// returning the one merge produced.
					em.clear();
				}	 catch (Exception e) {
						_log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
						throw new EJBException(e);	
					} 
				RafProcess newobject = em.find(com.midarix.venice.persistence.RafProcess.class, rafProcess.getProcessId()); //Need to do refresh.
				_log.debug("mergeRafProcess():em.refresh");
				try {
					em.refresh(newobject);
				}	 catch (Exception e) {
						_log.error(new StringBuilder("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
						throw new EJBException(e);	
					} 
				
				/* Invoke the callback onPostMerge callback if implemented*/
				if(_callback!=null) {
					// The hook receives the reloaded instance, not the argument.
					if(!_callback.onPostMerge(newobject)) {
						_log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
						throw new EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
					}			
				}
				Long endTime = System.currentTimeMillis(); Long duration = endTime - startTime;
				_log.debug(new StringBuilder("mergeRafProcess() duration:").append(duration).append("ms").toString());

				// Callers must use the returned object; the argument is never the managed copy.
				return newobject;
			}
		}

		/**
		 * Generic method to merge a list of entities with their persistent counterparts in the database.
		 * 
		 * @param rafProcessList - A list of persistent or transient entities to merge
		 * @return best effort merged entities to the database. 
		 */
		@TransactionAttribute(TransactionAttributeType.REQUIRED)
		@SuppressWarnings("unchecked")
		public java.util.ArrayList<com.midarix.venice.persistence.RafProcess> mergeRafProcessList(java.util.List<com.midarix.venice.persistence.RafProcess> rafProcessList) {
			_log.debug("mergeRafProcessList()");
			java.util.ArrayList<com.midarix.venice.persistence.RafProcess> mergedRafProcessList = new java.util.ArrayList<com.midarix.venice.persistence.RafProcess>();
			for (java.util.Iterator i=rafProcessList.iterator();i.hasNext();) {
				com.midarix.venice.persistence.RafProcess rafProcess = (com.midarix.venice.persistence.RafProcess)i.next();
				// The result holds the instances returned by mergeRafProcess, which for existing
				// rows are not the input objects.
				mergedRafProcessList.add(mergeRafProcess(rafProcess));
			}
			return mergedRafProcessList;
		}

		/**
		 * Generic remove operation for an entity with or without a parent entity relationship. 
		 * 
		 * @param rafProcess - A persistent entity relationship to be removed from the database
		 */
		@TransactionAttribute(TransactionAttributeType.REQUIRED)
		public void removeRafProcess(com.midarix.venice.persistence.RafProcess rafProcess) {
			Long startTime = System.currentTimeMillis();
			_log.debug("removeRafProcess()");
			
			/* Invoke the callback onPreRemove callback if implemented*/
			if(_callback!=null) {
				if(!_callback.onPreRemove(rafProcess)) {
					_log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				}			
			}
	
			_log.debug("removeRafProcess:em.find()");
			// em.remove needs a managed instance and the argument may be detached, so it is
			// reloaded by id. If no row exists, find returns null and remove fails, which is
			// wrapped as an EJBException.
			rafProcess = em.find(com.midarix.venice.persistence.RafProcess.class, rafProcess.getProcessId());
			
			try {
				_log.debug("removeRafProcess:em.remove()");
				em.remove(rafProcess);
			} catch (Exception e) {
				_log.error(new StringBuilder("An exception occured when calling em.remove():").append(e.getMessage()).toString());
				throw new EJBException(e);	
			}

			/* Invoke the callback onPostRemove callback if implemented*/
			if(_callback!=null) {
				// onPostRemove runs before the flush, so the delete has not yet reached the
				// database. A false result still throws and rolls back the transaction.
				if(!_callback.onPostRemove(rafProcess)) {
					_log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				}			
			}
			_log.debug("removeRafProcess:em.flush()");
			// Flush and clear sit outside a try, so their exceptions propagate without being
			// wrapped.
			em.flush();
			em.clear();
			Long endTime = System.currentTimeMillis(); Long duration = endTime - startTime;
			_log.debug(new StringBuilder("removeRafProcess() duration:").append(duration).append("ms").toString());

		}

		
		/**
		 * Convenience operation to remove a list of entity relationships in a transaction.
		 *
		 * @param rafProcessList - A list of entities to remove from the persistent database.
		 */
		@TransactionAttribute(TransactionAttributeType.REQUIRED)
		@SuppressWarnings("unchecked")
		public void removeRafProcessList(java.util.List<com.midarix.venice.persistence.RafProcess> rafProcessList) {
			_log.debug("removeRafProcessList()");
			for (java.util.Iterator i=rafProcessList.iterator();i.hasNext();) {
				com.midarix.venice.persistence.RafProcess rafProcess = (com.midarix.venice.persistence.RafProcess)i.next();
				// Elements are removed in list order, each with its own hooks and flush.
				removeRafProcess(rafProcess);
			}
		}
		
		/*
		 * (non-Javadoc)
		 * @see com.midarix.venice.facade.RafProcessSessionEJBRemote#findByRafProcessLike()
		 */
		@SuppressWarnings("unchecked")
		public java.util.List <com.midarix.venice.persistence.RafProcess> findByRafProcessLike(com.midarix.venice.persistence.RafProcess rafProcess, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
			
			Long startTime = System.currentTimeMillis();
			_log.debug("findByRafProcessLike()");
			
			JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(rafProcess);	
			java.util.HashMap<String,Object[]> complexTypeBindings = new java.util.HashMap<String,Object[]>();
			
			// The statement is built before the null-criteria check, and null criteria are then
			// rejected with an EJBException.
			String stmt = qb.buildQueryString(complexTypeBindings, criteria);
			if(criteria!=null) {		
				// The bindings pass to queryByRange through the instance field rather than as an
				// argument.
				bindingArray = qb.getBindingArray();
				
				for (int i = 0; i < qb.getBindingArray().length; i++) {
					// This prints every binding to standard output on each call.
					System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
				}
				
				java.util.List <com.midarix.venice.persistence.RafProcess> rafProcessList = queryByRange(stmt,firstResult,maxResults);
				Long endTime = System.currentTimeMillis(); Long duration = endTime - startTime;
				_log.debug(new StringBuilder("findByRafProcessLike() duration:").append(duration).append("ms").toString());
			
				return rafProcessList;
			} else {
				String errMsg = "A query has been initiated with null criteria.";				
				_log.error(errMsg);
				throw new EJBException(errMsg);
			}

		}
		
		/**
		 * Find by rafProcess like operation with embedded finder return object
		 * 
		 * @param rafProcess - The entity to execute finder against.
		 * @param criteria - A mechanism to build well formed EJBQL statements and parameterize them.
		 * @param firstResult - Index in result list for indicating the first result
		 * @param maxResults - The maximum number of entities requested.
		 * 
		 * @return finder return object.
		 */
		@SuppressWarnings("unchecked")
		public com.midarix.venice.facade.finder.FinderReturn findByRafProcessLikeFR(com.midarix.venice.persistence.RafProcess rafProcess, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
			
			Long startTime = System.currentTimeMillis();
			_log.debug("findByRafProcessLikeFR()");
			
			JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(rafProcess);	
			java.util.HashMap<String,Object[]> complexTypeBindings = new java.util.HashMap<String,Object[]>();
			
			String stmt = qb.buildQueryString(complexTypeBindings, criteria);
			if(criteria!=null) {		
				bindingArray = qb.getBindingArray();
				
				for (int i = 0; i < qb.getBindingArray().length; i++) {
					System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
				}
				
				// The count reuses everything from the first lowercase "from" onward, e.g. "select
				// o from RafProcess o where ..." becomes "select count(o) from RafProcess o where
				// ...". This assumes the alias o and a lowercase "from"; with no "from",
				// substring(-1) throws outside the try below.
				com.midarix.venice.facade.finder.FinderReturn fr = new com.midarix.venice.facade.finder.FinderReturn();
				
				// Count the total rows by reusing the "from" part of the query
				String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
				Query query = null;
						
				try {
					query = em.createQuery(countStmt);
					/* Set the map bind parameters if any */
					if(bindingArray!=null) {
						// The count keeps the where clause of the page query, so it needs the same
						// positional bindings. They must be set here, before queryByRange uses
						// bindingArray and resets it to null.
						for(int i=0; i<(bindingArray.length);i++) {
							if(bindingArray[i]!=null) {
								query.setParameter(i+1, bindingArray[i]);
							}
						}
					}
					// A JPQL count query returns a Long.
					Long totalRows = (Long)query.getSingleResult();
					fr.setNumQueryRows(totalRows);
					
				}  catch (Exception e) {			
					_log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
					throw new EJBException(e);	
				}
				
				// This must run after the count, because queryByRange clears bindingArray once it
				// has run.
				fr.setResultList(queryByRange(stmt,firstResult,maxResults));
				

				Long endTime = System.currentTimeMillis(); Long duration = endTime - startTime;
				_log.debug(new StringBuilder("findByRafProcessLike() duration:").append(duration).append("ms").toString());
			
				return fr;
			} else {
				String errMsg = "A query has been initiated with null criteria.";				
				_log.error(errMsg);
				throw new EJBException(errMsg);
			}

		}
	}
