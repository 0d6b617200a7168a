package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.VenProductType;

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
 * Stateless facade for VenProductType. Persist, merge and remove call the configured
 * SessionCallback hooks around the EntityManager calls, and every failure is thrown as an
 * EJBException.
 */
@Stateless(mappedName = "VenProductTypeSessionEJBBean")
public class VenProductTypeSessionEJBBean implements VenProductTypeSessionEJBRemote, VenProductTypeSessionEJBLocal {
	private String _sessionCallbackClassName = null;
	private SessionCallback _callback = null;
	protected static Logger _log = null;

	// Default configuration file.
	private String _configFile = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME")))
	.append("/conf/module-config.xml").toString();

	/**
	 * Positional values set by the finders just before they call queryByRange, which binds and
	 * then clears them. Because this is instance state, setting and use must happen within one
	 * call on the same bean instance.
	 */
	private Object[] bindingArray = null;
	@PersistenceContext(unitName="GDN-Venice-Persistence",type=PersistenceContextType.TRANSACTION)
	protected EntityManager em;

	public VenProductTypeSessionEJBBean() {
		Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
		_log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.VenProductTypeSessionEJBBean");
		// The configuration is read once per bean instance. On a configuration error no callback
		// is set, and the bean works without one.
		if (this.configure())
		{
			this.instantiateTriggerCallback();
		}
	}

	private Boolean configure()
	{
		_log.debug(new StringBuilder().append("Venice Configuration File:").append(_configFile).toString());
		// Read the module configuration file.
		try {
			XMLConfiguration config = new XMLConfiguration(_configFile);

			// Find the configuration entry that is for this session bean.
			List beans = config.getList("sessionBeanConfig.callback.[@name]");
			// If no entry matches this class's simple name, the index stays at Integer.MAX_VALUE.
			// That index selects no entry, so the class name stays null and no callback is
			// created.
			Integer beanConfigIndex = Integer.MAX_VALUE;
			for (Iterator i = beans.iterator(); i.hasNext();)
			{
				String beanName = (String) i.next();
				if (this.getClass().getSimpleName().equals(beanName))
				{
					// indexOf returns the first match, so when names repeat, the first entry with
					// this bean's name is used.
					beanConfigIndex = beans.indexOf(beanName);
					_log.debug(new StringBuilder().append("Bean configuration for ").append(beanName)
							.append(" found at ").append(beanConfigIndex).toString());
				}
			}
			// Get the configuration for the session bean
			_sessionCallbackClassName = config.getString(new StringBuilder().append("sessionBeanConfig.callback(")
					.append(beanConfigIndex).append(").[@class]").toString());
			_log.debug(new StringBuilder().append("Loaded configuration for _sessionCallbackClassName:")
					.append(_sessionCallbackClassName).toString());

		} catch (ConfigurationException e) {
			_log.error(new StringBuilder().append("A ConfigurationException occured when processing the configuration file")
					.append(e.getMessage()).toString());
			e.printStackTrace();
			return false;
		}			
		return true;
	}
	Boolean instantiateTriggerCallback()
	{
		Class<?> c = null;
		// A null or empty class name means no callback, which still counts as success.
		if (_sessionCallbackClassName != null && !_sessionCallbackClassName.isEmpty())
		{
			try {
				c = Class.forName(_sessionCallbackClassName);
				// The named class needs an accessible no-argument constructor and must implement
				// SessionCallback. A failed cast is not caught here.
				_callback = (SessionCallback) c.newInstance();
			} catch (ClassNotFoundException e) {
				_log.error(new StringBuilder().append("A ClassNotFoundException occured when trying to instantiate:")
						.append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return false;
			} catch (InstantiationException e) {
				_log.error(new StringBuilder().append("A InstantiationException occured when trying to instantiate:")
						.append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return false;
			} catch (IllegalAccessException e) {
				_log.error(new StringBuilder().append("A IllegalAccessException occured when trying to instantiate:")
						.append(_sessionCallbackClassName).toString());
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs a JPQL statement with any pending positional bindings, within the given row window.
	 */
	@Override
	public List<VenProductType> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
		// Get the execution time (Declare a Long variable and assign the value of the time to it before the action being timed)
		Long	startTime = System.currentTimeMillis();

		_log.debug("queryByRange()");
		Query query = null;
		try {
			query = em.createQuery(jpqlStmt);
			if (bindingArray != null)
			{
				for (int i=0;i<bindingArray.length;i++)
				{
					if (bindingArray[i] != null)
					{
						// JPQL positional parameters are numbered from 1, so slot 0 binds ?1. Null
						// slots are left unbound.
						query.setParameter(i+1, bindingArray[i]);
					}
				}
			}
		} catch (Exception e)
		{
			_log.error(new StringBuilder().append("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		try {
			// Zero or a negative value leaves the query's default, meaning it starts from the
			// first row and has no row limit.
			if (firstResult > 0) {
				query = query.setFirstResult(firstResult);
			}
			if (maxResults > 0) {
				query = query.setMaxResults(maxResults);
			}
		} catch (Exception e)
		{
			_log.error(new StringBuilder().append("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		List<VenProductType> returnList = query.getResultList();
		// Clearing after the query stops the next queryByRange call from reusing these bindings.
		bindingArray = null;
		// Get the time on return of the action being timed. (Declare a Long variable and assign the value of time to it after the action being timed)
		Long endTime = System.currentTimeMillis();
		// Subtract to determine the elapsed duration.
		Long duration = endTime - startTime;
		// Write out the duration in milliseconds.
		_log.debug(new StringBuilder().append("queryByRange() duration:").append(duration.toString()).append("ms").toString());
		
		return returnList;
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenProductType persistVenProductType(VenProductType venProductType) {
		// Get the execution time (Declare a Long variable and assign the value of the time to it before the action being timed)
		Long	startTime = System.currentTimeMillis();
		
		_log.debug("persistVenProductType()");
		// A false return from any callback throws an EJBException, which stops the operation.
		if (_callback != null)
		{
			if (!_callback.onPrePersist(venProductType))
			{
				_log.error(new StringBuilder().append("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder().append("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}

		VenProductType existingVenProductType = null;

		// A null id skips the lookup and always persists. A null argument also skips it and then
		// fails in em.persist, which surfaces as an EJBException.
		if (venProductType != null && venProductType.getProductTypeId() != null)
		{
			_log.debug("persistVenProductType:em.find()");
			try {
				existingVenProductType = em.find(VenProductType.class, venProductType.getProductTypeId());
			} catch (Exception e) {
				_log.error(new StringBuilder().append("An exception occured when calling em.find():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
		}
		if (existingVenProductType == null)
		{
			_log.debug("persistVenProductType:em.persist()");
			try {
				em.persist(venProductType);
			} catch (Exception e) {
				_log.error(new StringBuilder().append("An exception occured when calling em.persist():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			_log.debug("persistVenProductType:em.flush()");
			try {
				em.flush();
				// clear detaches every entity in the transaction's persistence context, including
				// ones the caller still holds. The returned object is detached.
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder().append("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			
			// This runs after the flush, so the insert has already been sent within the
			// transaction.
			if (_callback != null)
			{
				if (!_callback.onPostPersist(venProductType))
				{
					_log.error(new StringBuilder().append("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder().append("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
				}
			}
			
			// Get the time on return of the action being timed. (Declare a Long variable and assign the value of time to it after the action being timed)
			Long endTime = System.currentTimeMillis();
			// Subtract to determine the elapsed duration.
			Long duration = endTime - startTime;
			// Write out the duration in milliseconds.
			_log.debug(new StringBuilder().append("persistVenProductType() duration:").append(duration.toString()).append("ms").toString());

			return venProductType;
		}
		// Reached only when an entity with this id already exists. Updates must go through
		// mergeVenProductType.
		throw new EJBException(new StringBuilder().append("VenProductType exists!. VenProductType = ").append(venProductType.getProductTypeId()).toString());
	}
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<VenProductType> persistVenProductTypeList(List<VenProductType> venProductTypeList) {
		_log.debug("persistVenProductTypeList()");
		// Each item goes through persistVenProductType on this, not through the container. All
		// items share the caller's transaction, and the first failure stops the loop.
		for (Iterator i = venProductTypeList.iterator(); i.hasNext();)
		{
			this.persistVenProductType((VenProductType) i.next());
		}
		// The returned list is a new list holding the same objects that were passed in.
		return new ArrayList<VenProductType>(venProductTypeList);
	}
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public VenProductType mergeVenProductType(VenProductType venProductType) {
		// Get the execution time (Declare a Long variable and assign the value of the time to it before the action being timed)
		Long	startTime = System.currentTimeMillis();
		
		_log.debug("mergeVenProductType()");
		
		if (_callback != null)
		{
			if (!_callback.onPreMerge(venProductType))
			{
				_log.error(new StringBuilder().append("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder().append("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		
		VenProductType existing = null;
		
		// Unlike persist, this reads the id directly, so the argument must not be null.
		if (venProductType.getProductTypeId() != null)
		{
			_log.debug("mergeVenProductType:em.find()");
			existing = em.find(VenProductType.class, venProductType.getProductTypeId());
		}
		if (existing == null)
		{
			// No row exists yet, so the entity is inserted instead. onPreMerge has already run,
			// and onPrePersist and onPostPersist run as well.
			return this.persistVenProductType(venProductType);
		}else
		{
			_log.debug("mergeVenProductType:em.merge()");
			try {
				em.merge(venProductType);
			} catch (Exception e) {
				_log.error(new StringBuilder().append("An exception occured when calling em.merge():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			_log.debug("mergeVenProductType:em.flush()");
			try {
				em.flush();
				em.clear();
			} catch (Exception e) {
				_log.error(new StringBuilder().append("An exception occured when calling em.flush():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}
			// After clear, this loads a new managed instance. Callers receive it, not the argument
			// or em.merge's result. The refresh re-reads its state from the database.
			VenProductType newobject = em.find(VenProductType.class, venProductType.getProductTypeId());

			_log.debug("mergeVenProductType():em.refresh");
			try {
				em.refresh(newobject);
			} catch (Exception e) {
				_log.error(new StringBuilder().append("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			
			if (_callback != null)
			{
				if (!_callback.onPostMerge(newobject))
				{
					_log.error(new StringBuilder().append("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
					throw new EJBException(new StringBuilder().append("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
				}
			}
			
			// Get the time on return of the action being timed. (Declare a Long variable and assign the value of time to it after the action being timed)
			Long endTime = System.currentTimeMillis();
			// Subtract to determine the elapsed duration.
			Long duration = endTime - startTime;
			// Write out the duration in milliseconds.
			_log.debug(new StringBuilder().append("mergeVenProductType() duration:").append(duration.toString()).append("ms").toString());

			
			return newobject; 
		}
	}
	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ArrayList<VenProductType> mergeVenProductTypeList(List<VenProductType> venProductTypeList) {
		_log.debug("mergeVenProductTypeList()");
		ArrayList<VenProductType> mergedVenProductTypeList = new ArrayList<VenProductType>();
		for (Iterator i = venProductTypeList.iterator(); i.hasNext();)
		{
			// Results are the instances returned by mergeVenProductType, which can differ from the
			// inputs.
			mergedVenProductTypeList.add(this.mergeVenProductType((VenProductType) i.next()));
		}
		return mergedVenProductTypeList;
	}
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeVenProductType(VenProductType venProductType) {
		// Get the execution time (Declare a Long variable and assign the value of the time to it before the action being timed)
		Long	startTime = System.currentTimeMillis();
		
		_log.debug("removeVenProductType()");
		if (_callback != null)
		{
			if (!_callback.onPreRemove(venProductType))
			{
				_log.error(new StringBuilder().append("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder().append("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		_log.debug("removeVenProductType:em.find()");
		// em.remove needs a managed instance, so the entity is loaded by id. If no row exists,
		// find returns null and em.remove fails, which is wrapped in an EJBException.
		venProductType = em.find(VenProductType.class, venProductType.getProductTypeId());
		try {
			_log.debug("removeVenProductType:em.remove()");
			em.remove(venProductType);
		} catch (Exception e) {
			_log.error(new StringBuilder().append("An exception occured when calling em.remove():").append(e.getMessage()).toString());
			throw new EJBException(e);
		}
		// onPostRemove runs before the flush, so the delete has not yet been sent to the database.
		if (_callback != null)
		{
			if (!_callback.onPostRemove(venProductType))
			{
				_log.error(new StringBuilder().append("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
				throw new EJBException(new StringBuilder().append("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
			}
		}
		_log.debug("removeVenProductType:em.flush()");
		// Exceptions from this flush and clear are not caught or logged here.
		em.flush();
		em.clear();
		
		// Get the time on return of the action being timed. (Declare a Long variable and assign the value of time to it after the action being timed)
		Long endTime = System.currentTimeMillis();
		// Subtract to determine the elapsed duration.
		Long duration = endTime - startTime;
		// Write out the duration in milliseconds.
		_log.debug(new StringBuilder().append("removeVenProductType() duration:").append(duration.toString()).append("ms").toString());

	}
	
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void removeVenProductTypeList(List<VenProductType> venProductTypeList) {
		_log.debug("removeVenProductTypeList()");
		for (Iterator i = venProductTypeList.iterator(); i.hasNext();)
		{
			this.removeVenProductType((VenProductType) i.next());
		}
	}
	public List<VenProductType> findByVenProductTypeLike(VenProductType venProductType, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults ) {
		// Get the execution time (Declare a Long variable and assign the value of the time to it before the action being timed)
		Long	startTime = System.currentTimeMillis();
		
		_log.debug("findByVenProductTypeLike()");
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(venProductType);
		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
        // The statement is built before this null check, so buildQueryString also receives a null
        // criteria.
        if (criteria != null) {
            bindingArray = qb.getBindingArray();
			for (int i=0; i < qb.getBindingArray().length;i++)
			{
				System.out.println(new StringBuilder().append("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
			}

			List<VenProductType> venProductTypeList = this.queryByRange(stmt, firstResult, maxResults);

			// Get the time on return of the action being timed. (Declare a Long variable and assign the value of time to it after the action being timed)
			Long endTime = System.currentTimeMillis();
			// Subtract to determine the elapsed duration.
			Long duration = endTime - startTime;
			// Write out the duration in milliseconds.
			_log.debug(new StringBuilder().append("findByVenProductTypeLike() duration:").append(duration.toString()).append("ms").toString());

			return venProductTypeList;
        } else {
        	String errMsg = "A query has been initiated with null criteria.";
        	_log.error(errMsg);
            throw new EJBException(errMsg);
        }
	}

	public FinderReturn findByVenProductTypeLikeFR(VenProductType venProductType, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults ) {
		// Get the execution time (Declare a Long variable and assign the value of the time to it before the action being timed)
		Long	startTime = System.currentTimeMillis();
		
		_log.debug("findByVenProductTypeLikeFR()");
		JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(venProductType);
		HashMap complexTypeBindings = new HashMap();
		String stmt = qb.buildQueryString(complexTypeBindings, criteria);
        if (criteria != null) {
            bindingArray = qb.getBindingArray();
			for (int i=0; i < qb.getBindingArray().length;i++)
			{
				System.out.println(new StringBuilder().append("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
			}

			FinderReturn fr = new FinderReturn();
			
			// Create a count query.
			String countStmt = new StringBuilder().append("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
			Query query = null;
			try {
				query = em.createQuery(countStmt);
				if (bindingArray != null)
				{
					for (int i=0;i<bindingArray.length;i++)
					{
						if (bindingArray[i] != null)
						{
							query.setParameter(i+1, bindingArray[i]);
						}
					}
				}
				// Execute the count query and set the total.
				Long totalRows = (Long) query.getSingleResult();
				fr.setNumQueryRows(totalRows);
			} catch (Exception e)
			{
				_log.error(new StringBuilder().append("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
				throw new EJBException(e);
			}

			// Execute the query and set the return list.
			fr.setResultList(this.queryByRange(stmt, firstResult, maxResults));
			
			// Get the time on return of the action being timed. (Declare a Long variable and assign the value of time to it after the action being timed)
			Long endTime = System.currentTimeMillis();
			// Subtract to determine the elapsed duration.
			Long duration = endTime - startTime;
			// Write out the duration in milliseconds.
			_log.debug(new StringBuilder().append("findByVenProductTypeLike() duration:").append(duration.toString()).append("ms").toString());

			return fr;
        } else {
        	String errMsg = "A query has been initiated with null criteria.";
        	_log.error(errMsg);
            throw new EJBException(errMsg);
        }
	}


}
