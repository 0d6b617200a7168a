package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule3;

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
 * <p>
 * FrdParameterRule3SessionEJB implementation
 */

@Stateless(mappedName = "FrdParameterRule3SessionEJBBean")
public class FrdParameterRule3SessionEJBBean implements FrdParameterRule3SessionEJBRemote, FrdParameterRule3SessionEJBLocal {

  /**
   * <p>
   * String containing the session bean callback class name. Set from the module-config.xml
   */
  private String _sessionCallbackClassName = null;

  /**
   * <p>
   * An instance of the session bean callback class which may be defined
   */
  private SessionCallback _callback = null;

  /**
   * <p>
   * Logger instance
   */
  protected static Logger _log = null;

  /**
   * <p>
   * String containg the configuration file location.
   */
  private String _configFile = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();

  /**
   * <p>
   * An object array of strings to bind to a query. Some finder methods include criteria that they must set into
   * the built query prior to execution. These values are set into this array by the finder and set into the query
   * following its creation.
   */
  private Object[] bindingArray = null;

  /**
   * <p>Methods executed immediately following the execution of the EJB Constructor.
   */
  public FrdParameterRule3SessionEJBBean() {
    Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
    // _log is static but is reassigned by every new bean instance.
    _log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.FrdParameterRule3SessionEJBBean");
    // The callback is created only when the configuration loaded. Otherwise _callback stays null
    // and every callback hook below is skipped.
    if (configure()) {
      instantiateTriggerCallback();
    }
  }

  /**
   * <p>
   * Configuration method. Loads the VENICE_HOME/conf/module-config.xml file so that the session bean call back class can be
   * identified.
   * 
   * @return
   *		A Boolean true value on success
   */
  private Boolean configure() {
    _log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());
    try {
      // When VENICE_HOME is unset, String.valueOf gives the text "null", so the path becomes
      // "null/conf/module-config.xml". Loading then fails with a ConfigurationException.
      XMLConfiguration config = new XMLConfiguration(_configFile);

      java.util.List callbacks = config.getList("sessionBeanConfig.callback.[@name]");

      Integer beanConfigIndex = Integer.MAX_VALUE;
      Iterator i = callbacks.iterator();
      while (i.hasNext()) {
        String beanName = (String) i.next();
        if (this.getClass().getSimpleName().equals(beanName)) {
          // indexOf returns the first occurrence of the name. If the name is listed twice, the
          // first entry's class is always the one used.
          beanConfigIndex = callbacks.indexOf(beanName);
          _log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
        }
      }
      // If no callback entry matches, the index stays Integer.MAX_VALUE. No such element exists,
      // so getString finds no key and returns null, and the bean then runs without a callback.
      _sessionCallbackClassName = config.getString(new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString());
      _log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());
    } catch (ConfigurationException e) {
      _log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
      e.printStackTrace();
      return false;
    }
    return true;
  }

  /**
   * <p>
   * Allows instantiation of the class specified in the _sessionCallbackClassName definition.
   * 
   * @return
   *			A Boolean true value on success
   */
  Boolean instantiateTriggerCallback() {
    // A missing or empty class name is not an error: no callback is made and true is returned.
    if ((_sessionCallbackClassName != null) && (!_sessionCallbackClassName.isEmpty())) {
      try {
        Class c = Class.forName(_sessionCallbackClassName);
        // The class needs an accessible no-argument constructor. A class that does not implement
        // SessionCallback fails this cast, and that failure is not caught here.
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
    return true;
  }

  /**
   * <p>
   * Process the supplied query builder and page the result set.
   * 
   * @param jpqlStmt
   *		JPQL statement to build the query.
   * @param firstResult
   *		Integer value representing the zero based position of the result set in which the return list will start. If > 0
   * 		it is applied to the query.
   * @param maxResults
   *		Integer representing the maximum size of the result set. If > 0 it is applied to the query.
   *
   * @return
   *			Filled <code>java.util.List</code> result set.
   */
  public List<FrdParameterRule3> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
    Long startTime = System.currentTimeMillis();
    _log.debug("queryByRange()");
    Query query = null;
    try {
      query = em.createQuery(jpqlStmt);

      // Assign bindings
      if (bindingArray != null) {
        for (int i = 0; i < bindingArray.length; ++i) {
          if (bindingArray[i] != null) {
            // JPQL positional parameters start at 1, so array slot 0 binds ?1. Null slots are
            // skipped and their placeholders stay unbound.
            query.setParameter(i + 1, bindingArray[i]);
          }
        }
      }
    } catch (Exception e) {
      _log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
      throw new EJBException(e);
    }
    try {
      // Zero or negative values leave the query unbounded on that side. For example, (0, 0)
      // returns every matching row.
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
    List<FrdParameterRule3> returnList = query.getResultList();
    // The bindings are cleared after use so that a later query on this bean instance does not pick
    // up stale values. A finder must set bindingArray before calling this method.
    bindingArray = null;
    Long endTime = System.currentTimeMillis();
    Long duration = endTime-startTime;
    _log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());
	
    return returnList;
  }

  /**
   * <p>
   * See interface definition. This method will throw an <code>EJBException</code> if an error occurs.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public FrdParameterRule3 persistFrdParameterRule3(FrdParameterRule3 frdParameterRule3) {
    Long startTime = System.currentTimeMillis();
    _log.debug("persistFrdParameterRule3()");
    // A callback veto stops the call before any database work is done.
    if ((_callback != null) && (_callback.onPrePersist(frdParameterRule3) == false)) {
      _log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
      throw new EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
    }
    FrdParameterRule3 existingFrdParameterRule3 = null;

    // A null argument skips the lookup and reaches em.persist, whose failure is wrapped in an
    // EJBException.
    if ((frdParameterRule3 != null) && (frdParameterRule3.getId() != null)) {
		
      _log.debug("persistFrdParameterRule3:em.find()");
      try {
        existingFrdParameterRule3 = em.find(FrdParameterRule3.class, frdParameterRule3.getId());
      } catch (Exception e) {
        _log.error(new StringBuilder("An exception occured when calling em.find():").append(e.getMessage()).toString());
        throw new EJBException(e);
      }
    }

    if (existingFrdParameterRule3 == null) {
      _log.debug("persistFrdParameterRule3:em.persist()");
      try {
        em.persist(frdParameterRule3);
      } catch (Exception e) {
        _log.error(new StringBuilder("An exception occured when calling em.persist():").append(e.getMessage()).toString());
        throw new EJBException(e);
      }
      _log.debug("persistFrdParameterRule3:em.flush()");
      try {
        // Flushing sends the insert now, so constraint errors surface inside this try block. The
        // clear that follows detaches every managed entity, so the returned object is detached.
        em.flush();
        em.clear();
      } catch (Exception e) {
        _log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
        throw new EJBException(e);
      }
    } else {
      // An entity whose id already exists is rejected, not updated. Callers that want an update
      // must use mergeFrdParameterRule3.
      throw new EJBException(new StringBuilder("FrdParameterRule3 exists!. FrdParameterRule3 = ").append(frdParameterRule3.getId()).toString());
    }
    // An EJBException thrown here is a system exception, so the container rolls back the
    // transaction, including the insert that was already flushed.
    if ((_callback != null) && (_callback.onPostPersist(frdParameterRule3) == false)) {
      _log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
      throw new EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
    }
    Long endTime = System.currentTimeMillis();
    Long duration = endTime-startTime;
    _log.debug(new StringBuilder("persistFrdParameterRule3() duration:").append(duration).append("ms").toString());
	
    return frdParameterRule3;
  }

  /**
   * <p>
   * Iterates over the List provided and calls persistFrdParameterRule3() for each instance. See interface definition. 
   * This method will throw an EJBException if an error occurs.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ArrayList<FrdParameterRule3> persistFrdParameterRule3List(List<FrdParameterRule3> frdParameterRule3List) {
    _log.debug("persistFrdParameterRule3List()");
    // All items share one transaction. The first failure stops the loop and rolls back the items
    // persisted before it.
    Iterator i = frdParameterRule3List.iterator();
    while (i.hasNext()) {
      FrdParameterRule3 frdParameterRule3 = (FrdParameterRule3) i.next();
      persistFrdParameterRule3(frdParameterRule3);
    }
    // The result is a new list holding the same instances that were passed in.
    return new ArrayList<FrdParameterRule3>(frdParameterRule3List);
  }

  /**
   * <p>
   * See interface definition. This method will throw an EJBException if an error occurs.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public FrdParameterRule3 mergeFrdParameterRule3(FrdParameterRule3 frdParameterRule3) {
    Long startTime = System.currentTimeMillis();
    _log.debug("mergeFrdParameterRule3()");
    if ((_callback != null) && (_callback.onPreMerge(frdParameterRule3) == false)) {
      _log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
      throw new EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
    }
    FrdParameterRule3 existing = null;
    // With a null or unknown id, the call becomes a persist. In that case the persist callbacks
    // run after onPreMerge, and onPostMerge is not called.
    if (frdParameterRule3.getId() != null) {
      _log.debug("mergeFrdParameterRule3:em.find()");
      existing = em.find(FrdParameterRule3.class, frdParameterRule3.getId());
    }
    if (existing == null) {
      return persistFrdParameterRule3(frdParameterRule3);
    }
    _log.debug("mergeFrdParameterRule3:em.merge()");
    try {
      em.merge(frdParameterRule3);
    } catch (Exception e) {
      _log.error(new StringBuilder("An exception occured when calling em.merge():").append(e.getMessage()).toString());
      throw new EJBException(e);
    }
    _log.debug("mergeFrdParameterRule3:em.flush()");
    try {
      em.flush();
      em.clear();
    } catch (Exception e) {
      _log.error(new StringBuilder("An exception occured when calling em.flush():").append(e.getMessage()).toString());
      throw new EJBException(e);
    }
    // After the clear, find loads a new instance. The refresh rereads its state from the database,
    // so the return value reflects stored values rather than the argument.
    FrdParameterRule3 newobject = em.find(FrdParameterRule3.class, frdParameterRule3.getId());
    _log.debug("mergeFrdParameterRule3():em.refresh");
    try {
      em.refresh(newobject);
    } catch (Exception e) {
      _log.error(new StringBuilder("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
      throw new EJBException(e);
    }
	
    if ((_callback != null) && (_callback.onPostMerge(newobject) == false)) {
      _log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
      throw new EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
    }
    Long endTime = System.currentTimeMillis();
    Long duration = endTime-startTime;
    _log.debug(new StringBuilder("mergeFrdParameterRule3() duration:").append(duration).append("ms").toString());
	
    // The returned object is a different instance from the argument and stays managed until the
    // transaction ends.
    return newobject;
  }

  /**
   * <p>
   * Iterates over the List provided and calls mergeFrdParameterRule3() for each instance. See interface definition. 
   * This method will throw an EJBException if an error occurs.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ArrayList<FrdParameterRule3> mergeFrdParameterRule3List(List<FrdParameterRule3> frdParameterRule3List) {
    _log.debug("mergeFrdParameterRule3List()");
    // The result holds the refreshed instances returned by each merge, not the input objects.
    ArrayList<FrdParameterRule3> mergedFrdParameterRule3List = new ArrayList<FrdParameterRule3>();
    Iterator i = frdParameterRule3List.iterator();
    while (i.hasNext()) {
      FrdParameterRule3 frdParameterRule3 = (FrdParameterRule3) i.next();
      mergedFrdParameterRule3List.add(mergeFrdParameterRule3(frdParameterRule3));
    }
    return mergedFrdParameterRule3List;
  }

  /**
   * <p>
   * See interface definition. This method will throw an EJBException if an error occurs.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeFrdParameterRule3(FrdParameterRule3 frdParameterRule3) {
    Long startTime = System.currentTimeMillis();
    _log.debug("removeFrdParameterRule3()");
    if ((_callback != null) && (_callback.onPreRemove(frdParameterRule3) == false)) {
      _log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
      throw new EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
    }
    _log.debug("removeFrdParameterRule3:em.find()");
    // The entity is looked up again because em.remove accepts only managed instances. An id that
    // is not found gives null, and em.remove rejects it inside the try block. A null argument
    // fails at getId after onPreRemove has already run.
    frdParameterRule3 = em.find(FrdParameterRule3.class, frdParameterRule3.getId());
    try {
      _log.debug("removeFrdParameterRule3:em.remove()");
      em.remove(frdParameterRule3);
    } catch (Exception e) {
      _log.error(new StringBuilder("An exception occured when calling em.remove():").append(e.getMessage()).toString());
      throw new EJBException(e);
    }
    // onPostRemove runs before the flush, so the delete has not yet reached the database. A veto
    // rolls the removal back.
    if ((_callback != null) && (_callback.onPostRemove(frdParameterRule3) == false)) {
      _log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
      throw new EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
    }
    _log.debug("removeFrdParameterRule3:em.flush()");
    // Unlike the other steps, a flush failure here is not caught, so the provider's exception
    // propagates as it is.
    em.flush();
    em.clear();
	
    Long endTime = System.currentTimeMillis();
    Long duration = endTime-startTime;
    _log.debug(new StringBuilder("removeFrdParameterRule3() duration:").append(duration).append("ms").toString());
  }

  /**
   * <p>
   * Iterates over the List provided and calls removeFrdParameterRule3() for each instance. See interface definition. This 
   * method will throw an EJBException if an error occurs.
   */
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void removeFrdParameterRule3List(List<FrdParameterRule3> frdParameterRule3List) {
    _log.debug("removeFrdParameterRule3List()");
    Iterator i = frdParameterRule3List.iterator();
    while (i.hasNext()) {
      FrdParameterRule3 frdParameterRule3 = (FrdParameterRule3) i.next();
      // Each item is removed and flushed in turn within one shared transaction.
      removeFrdParameterRule3(frdParameterRule3);
    }
  }

  /**
   * <p>
   * See interface definition. This method will throw an EJBException if an error occurs.
   */
  public List<FrdParameterRule3> findByFrdParameterRule3Like(FrdParameterRule3 frdParameterRule3, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
    Long startTime = System.currentTimeMillis();
    _log.debug("findByFrdParameterRule3Like()");

    JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule3);
    HashMap complexTypeBindings = new HashMap();			// No required complex type bindings
    String stmt = qb.buildQueryString(complexTypeBindings, criteria);

    // The query string is built before this check. With null criteria no query is run and an
    // EJBException is thrown.
    if (criteria != null) {
      bindingArray = qb.getBindingArray();
      for(int i=0; i < qb.getBindingArray().length; i++) {
        _log.debug(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());		
      }
      
      List<FrdParameterRule3> frdParameterRule3List = queryByRange(stmt, firstResult, maxResults);
      Long endTime = System.currentTimeMillis();
      Long duration = endTime-startTime;
      _log.debug(new StringBuilder("findByFrdParameterRule3Like() duration:").append(duration).append("ms").toString());
      return frdParameterRule3List;
    } else {
      String errMsg = "A query has been initiated with null criteria.";
      _log.error(errMsg);
      throw new EJBException(errMsg);
    }
  }

  /**
   * <p>
   * See interface definition. This method will throw an EJBException if an error occurs.
   */
  public FinderReturn findByFrdParameterRule3LikeFR(FrdParameterRule3 frdParameterRule3, JPQLAdvancedQueryCriteria criteria, int firstResult, int maxResults) {
    Long startTime = System.currentTimeMillis();
    _log.debug("findByFrdParameterRule3LikeFR()");

    JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule3);
    HashMap complexTypeBindings = new HashMap();			// No required complex type bindings
    String stmt = qb.buildQueryString(complexTypeBindings,criteria);

    if (criteria != null) {
      bindingArray = qb.getBindingArray();
      for(int i=0; i < qb.getBindingArray().length; i++) {
        _log.debug(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());		
      }
      FinderReturn fr = new FinderReturn();
      // process query to get number of rows the query would have returned
      String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
      Query query = null;
      try {
        query = em.createQuery(countStmt);

        // Assign bindings
        if (bindingArray != null) {
          for (int i = 0; i < bindingArray.length; ++i) {
            if (bindingArray[i] != null) {
              query.setParameter(i + 1, bindingArray[i]);
            }
          }
        }
        // The count ignores firstResult and maxResults, so it gives the total number of matching
        // rows for paging.
        Long totalRows =  (Long) query.getSingleResult();
        fr.setNumQueryRows(totalRows);
      } catch (Exception e) {
        _log.error(new StringBuilder("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
        throw new EJBException(e);
      }
	  
      // bindingArray is still set here because only queryByRange clears it. The page query
      // therefore binds the same values as the count.
      fr.setResultList(queryByRange(stmt, firstResult, maxResults));
      Long endTime = System.currentTimeMillis();
      Long duration = endTime-startTime;
      _log.debug(new StringBuilder("findByFrdParameterRule3Like() duration:").append(duration).append("ms").toString());
      return fr;
    } else {
      String errMsg = "A query has been initiated with null criteria.";
      _log.error(errMsg);
      throw new EJBException(errMsg);
    }
  }

  /**
   * <p>Persistance context reference by extension classes.
   */
  @PersistenceContext(unitName = "GDN-Venice-Persistence", type = PersistenceContextType.TRANSACTION)
  protected EntityManager em;
}
