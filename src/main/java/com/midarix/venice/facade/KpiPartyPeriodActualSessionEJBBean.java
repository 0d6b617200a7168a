/*
 * Provides a stateless EJB facade for creating, updating, deleting and searching
 * KpiPartyPeriodActual entities through a transaction-scoped JPA EntityManager. When the bean is
 * constructed it reads an XML module configuration, finds the callback entry whose name equals
 * this class's simple name and loads that class as a SessionCallback. If a callback is loaded, its
 * pre- and post-hooks run around each persist, merge and remove, and a false result aborts the
 * operation with an EJBException. The finder methods build a JPQL string and its positional
 * bindings, store the bindings in a shared field, and then call queryByRange, which binds, runs
 * and clears them.
 */
package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.KpiPartyPeriodActual;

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
 * Session Bean implementation class KpiPartyPeriodActualSessionEJBBean
 */
@Stateless(mappedName = "KpiPartyPeriodActualSessionEJBBean")
public class KpiPartyPeriodActualSessionEJBBean implements KpiPartyPeriodActualSessionEJBRemote, KpiPartyPeriodActualSessionEJBLocal {


    /**
     * Specify the fully qualified classname
     */
    private String _sessionCallbackClassName = null;

    /**
     * Null when no callback class is configured or loading failed; every hook call checks for null
     * first, so the bean then works without callbacks.
     */
    private SessionCallback _callback = null;

    /**
     * Definition for logging framework
     */
    protected static Logger _log = null;

    /**
     * Location/name of the Venice Configuration File
     */
    private String _configFile          = new StringBuilder(String.valueOf(System.getenv("VENICE_HOME"))).append("/conf/module-config.xml").toString();


    /**
     * Default constructor.
     */
    public KpiPartyPeriodActualSessionEJBBean() {
        // The logger must be created before configure() runs, because configure() logs through it.
        Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
        _log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.KpiPartyPeriodActualSessionEJBBean");
        //  Need to call instantiateTriggerCallback() which will kick off the plugin
        //  instantiation
        if(configure())
            instantiateTriggerCallback();
    }

    /**
     * Retrieves the configuration for instantiating the Session Callback class
     *
     * @return
     */
    private Boolean configure() {
        // When VENICE_HOME is unset, String.valueOf turns the null into the text "null", so the
        // path becomes "null/conf/module-config.xml" and loading will usually fail with a
        // ConfigurationException.
        _log.debug(new StringBuilder("Venice Configuration File:").append(_configFile).toString());


        try{
            XMLConfiguration config = new XMLConfiguration(_configFile);
            // Collects the name attribute of every callback element in document order, so a list
            // position matches the index used in the class lookup below.
            List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
            // Stays at Integer.MAX_VALUE when no entry matches, so the lookup below addresses an
            // entry that does not exist and, with Commons Configuration defaults, gets a null
            // class name.
            Integer beanConfigIndex = Integer.MAX_VALUE;
            for(Iterator i = callbacks.iterator();i.hasNext();) {
                String beanName = (String)i.next();
                // For example, with names ["OtherBean", "KpiPartyPeriodActualSessionEJBBean"] the
                // match sets the index to 1, and the key becomes
                // "sessionBeanConfig.callback(1).[@class]". With duplicate names, indexOf returns
                // the position of the first one.
                if(this.getClass().getSimpleName().equals(beanName)){
                    beanConfigIndex = callbacks.indexOf(beanName);
                    _log.debug(new StringBuilder("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
                }
            }

            _sessionCallbackClassName = config.getString(new StringBuilder("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString());
            _log.debug(new StringBuilder("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());

        } catch (ConfigurationException e) {
            // The message text is appended directly after "file" with no separator.
            _log.error(new StringBuilder("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
            e.printStackTrace();
            // A false result makes the constructor skip loading a callback, so the bean goes on
            // running without hooks instead of failing to construct.
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }


    /**
     * Instantiates the session callback using the classname retrieved by configure().
     *
     * @return
     */
    Boolean instantiateTriggerCallback() {
        //  If there is no configured trigger just return TRUE.
        if(null != _sessionCallbackClassName && !_sessionCallbackClassName.isEmpty()){
            // Class.newInstance needs a public no-argument constructor; the cast fails with a
            // ClassCastException, which is not caught here, if the class does not implement
            // SessionCallback.
            try {
                Class<?> c = Class.forName(_sessionCallbackClassName);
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


    /**
     * Transaction-scoped context: each business method's flush and clear act only on the entities
     * loaded within the current container transaction.
     */
    @PersistenceContext(unitName = "GDN-Venice-Persistence", type = PersistenceContextType.TRANSACTION)
    protected EntityManager em;

    /**
     * Positional parameter values handed from the finder methods to queryByRange through instance
     * state, so they must be set immediately before the query runs. Index 0 binds to ?1, index 1
     * to ?2, and so on.
     */
    private Object[] bindingArray = null;

    /**
     * Execute the JPQL statement and return a list of results, if an error occurs a EJBException is thrown
     *
     * Note that this method supports pagination, provide firstResult and maxResults parameters and return a subset of
     * records found. To return all records call the method with firstResult and maxResult = -1
     *
     * @param jpqlStmt
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<KpiPartyPeriodActual> queryByRange(String jpqlStmt, int firstResult, int maxResults) {
        Long startTime = System.currentTimeMillis();
        _log.debug("queryByRange()");

        Query query = null;

        //  Execute the query after binding parameters
        try {
            // Values are bound by position i + 1 because JPQL positional parameters start at 1.
            // Null entries are skipped, so the parameter at that position is left unbound.
            query = em.createQuery(jpqlStmt);

            if(bindingArray != null) {
                for (int i = 0; i < bindingArray.length; i++) {
                    if (bindingArray[i] != null) {
                        query.setParameter(i + 1, bindingArray[i]);
                    }
                }
            }

        } catch (Exception e) {
            _log.error(new StringBuilder("An exception occured when calling em.createQuery():").
                    append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        try {
			// Only positive values apply; 0 or -1 leaves the limit unset. For example, firstResult
			// 20 with maxResults 10 returns at most ten rows, beginning at the 21st match.
			if (firstResult > 0) {
				query = query.setFirstResult(firstResult);
			}

			if (maxResults > 0) {
				query = query.setMaxResults(maxResults);
			}
		} catch (Exception e) {

            _log.error(new StringBuilder("An exception occured when accessing the result set of a query:").
                    append(e.getMessage()).toString());
			throw new EJBException(e);
		}

		List<KpiPartyPeriodActual> returnList = query.getResultList();

        // Resets the shared bindings so a later call with a different statement does not bind
        // stale values. This only happens when the query runs successfully.
        bindingArray = null;
        Long endTime = System.currentTimeMillis();
        Long duration = endTime-startTime;
        _log.debug(new StringBuilder("queryByRange() duration:").append(duration).append("ms").toString());

        return returnList;
    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#persistKpiPartyPeriodActual(KpiPartyPeriodActual)
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public KpiPartyPeriodActual persistKpiPartyPeriodActual(KpiPartyPeriodActual kpiPartyPeriodActual) {
        Long startTime = System.currentTimeMillis();
        _log.debug("persistKpiPartyPeriodActual()");

        // The pre-persist hook can veto the insert by returning false; that raises an EJBException
        // before any database access.
        if(null != _callback && !_callback.onPrePersist(kpiPartyPeriodActual)) {
            _log.error(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
            throw new EJBException(new StringBuilder("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
        }

        KpiPartyPeriodActual existingKpiPartyPeriodActual = null;

        // Entities with no id skip the lookup and go straight to persist, which suits ids
        // generated on insert.
        if(null != kpiPartyPeriodActual && null != kpiPartyPeriodActual.getId()) {
            _log.debug("persistKpiPartyPeriodActual:em.find()");
            try {
                existingKpiPartyPeriodActual = em.find(KpiPartyPeriodActual.class, kpiPartyPeriodActual.getId());
            } catch (Exception e) {
                _log.error(new StringBuilder("An exception occured when calling em.find():").
                        append(e.getMessage()).toString());
                throw new EJBException(e);
            }
        }

        if (null == existingKpiPartyPeriodActual) {
            _log.debug("persistKpiPartyPeriodActual:em.persist()");
            try {
                em.persist(kpiPartyPeriodActual);
            } catch (Exception e) {
                _log.error(new StringBuilder("An exception occured when calling em.persist():").
                        append(e.getMessage()).toString());
                throw new EJBException(e);
            }

            _log.debug("persistKpiPartyPeriodActual:em.flush()");

            try {
                // Flush sends the INSERT now, so constraint failures surface here inside the try
                // block. Clear then detaches every managed entity, so the returned object is no
                // longer tracked by this context.
                em.flush();
                em.clear();
            } catch (Exception e) {
                _log.error(new StringBuilder("An exception occured when calling em.flush():").
                        append(e.getMessage()).toString());
                throw new EJBException(e);
            }
            // Runs after the flush, so the hook sees the row already written within the current
            // transaction; a false result throws, and under REQUIRED the container rolls back the
            // transaction.
            if(null != _callback && !_callback.onPostPersist(kpiPartyPeriodActual)) {
                _log.error(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
                throw new EJBException(new StringBuilder("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
            }
            Long endTime = System.currentTimeMillis();
            Long duration = endTime-startTime;
            _log.debug(new StringBuilder("persistKpiPartyPeriodActual() duration:").append(duration).append("ms").toString());

            return kpiPartyPeriodActual;
        } else {
            // An existing row with the same id is rejected rather than overwritten; callers that
            // want to update should use mergeKpiPartyPeriodActual.
            throw new EJBException(new StringBuilder("KpiPartyPeriodActual exists!. KpiPartyPeriodActual = ").append(kpiPartyPeriodActual.getId()).toString());
        }

    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#persistKpiPartyPeriodActualList(List)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<KpiPartyPeriodActual> persistKpiPartyPeriodActualList(List<KpiPartyPeriodActual> kpiPartyPeriodActualList) {
        _log.debug("persistKpiPartyPeriodActualList()");

        // Each persist call is made on this instance rather than through the container, so it runs
        // in this method's transaction. An EJBException on any element makes the container roll
        // back the earlier inserts as well.
        for(Iterator i = kpiPartyPeriodActualList.iterator();i.hasNext();){
            persistKpiPartyPeriodActual((KpiPartyPeriodActual)i.next());
        }

        // Returns a new list holding the same element objects as the input, since each persist
        // returns its argument.
        return new ArrayList<KpiPartyPeriodActual>(kpiPartyPeriodActualList);
    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#mergeKpiPartyPeriodActual(KpiPartyPeriodActual)
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public KpiPartyPeriodActual mergeKpiPartyPeriodActual(KpiPartyPeriodActual kpiPartyPeriodActual) {
        Long startTime = System.currentTimeMillis();
        _log.debug("mergeKpiPartyPeriodActual()");

        if(null != _callback && !_callback.onPreMerge(kpiPartyPeriodActual)) {
            _log.error(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
            throw new EJBException(new StringBuilder("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
        }

        KpiPartyPeriodActual existing = null;

        // Unlike persist, this dereferences the argument without a null check, so a null entity
        // throws a NullPointerException here.
        if(null != kpiPartyPeriodActual.getId()) {
            _log.debug("mergeKpiPartyPeriodActual:em.find()");
            existing = em.find(KpiPartyPeriodActual.class, kpiPartyPeriodActual.getId());
        }

        // With no id or no stored row, the call falls through to persist. The onPrePersist and
        // onPostPersist hooks then also run, in addition to the onPreMerge hook that has already
        // run.
        if (null == existing) {
            return persistKpiPartyPeriodActual(kpiPartyPeriodActual);
        }

        _log.debug("mergeKpiPartyPeriodActual:em.merge()");
        try {
            // The managed copy returned by merge is discarded; the method reloads the entity after
            // the flush instead.
            em.merge(kpiPartyPeriodActual);
        } catch (Exception e) {
            _log.error(new StringBuilder("An exception occured when calling em.merge():").
                    append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        _log.debug("mergeKpiPartyPeriodActual:em.flush()");

        try {
            // Clear detaches the merged copy, so the find below loads a fresh instance instead of
            // returning the cached one.
            em.flush();
            em.clear();
        } catch (Exception e) {
            _log.error(new StringBuilder("An exception occured when calling em.flush():").
                    append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        KpiPartyPeriodActual newobject = em.find(KpiPartyPeriodActual.class, kpiPartyPeriodActual.getId());

        _log.debug("mergeKpiPartyPeriodActual():em.refresh");

        try {
            // The refresh re-reads the row's current column values into the new instance. The
            // returned object is therefore never the argument and reflects what is stored after
            // the update.
            em.refresh(newobject);
        } catch (Exception e) {
            _log.error(new StringBuilder("An exception occured when calling em.refresh():").
                    append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        if(null != _callback && !_callback.onPostMerge(newobject)) {
            _log.error(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
            throw new EJBException(new StringBuilder("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
        }
        Long endTime = System.currentTimeMillis();
        Long duration = endTime-startTime;
        _log.debug(new StringBuilder("mergeKpiPartyPeriodActual() duration:").append(duration).append("ms").toString());


        return newobject;
    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#mergeKpiPartyPeriodActualList(List)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<KpiPartyPeriodActual> mergeKpiPartyPeriodActualList(List<KpiPartyPeriodActual> kpiPartyPeriodActualList) {
        _log.debug("mergeKpiPartyPeriodActualList()");
        ArrayList<KpiPartyPeriodActual> mergedKpiPartyPeriodActualList = new ArrayList<KpiPartyPeriodActual>();
        for(Iterator i = kpiPartyPeriodActualList.iterator();i.hasNext();){
            // Collects the refreshed instances returned by each merge, not the input objects, in
            // input order. A failure on any element rolls back the whole shared transaction.
            mergedKpiPartyPeriodActualList.add(mergeKpiPartyPeriodActual((KpiPartyPeriodActual)i.next()));
        }
        return mergedKpiPartyPeriodActualList;
    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#removeKpiPartyPeriodActual(KpiPartyPeriodActual)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeKpiPartyPeriodActual(KpiPartyPeriodActual kpiPartyPeriodActual) {
        Long startTime = System.currentTimeMillis();
        _log.debug("removeKpiPartyPeriodActual()");

        if(null != _callback && !_callback.onPreRemove(kpiPartyPeriodActual)) {
            _log.error(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
            throw new EJBException(new StringBuilder("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
        }


        _log.debug("removeKpiPartyPeriodActual:em.find()");
        // The argument may be detached, but em.remove needs a managed entity, so it is replaced by
        // a fresh copy loaded by id. When no row exists, find returns null and the remove below
        // fails with an exception that is wrapped in EJBException.
        kpiPartyPeriodActual = em.find(KpiPartyPeriodActual.class, kpiPartyPeriodActual.getId());

        try {
            _log.debug("removeKpiPartyPeriodActual:em.remove()");
            em.remove(kpiPartyPeriodActual);
        } catch (Exception e) {
            _log.error(new StringBuilder("An exception occured when calling em.remove():").
                    append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        // The post-remove hook runs before the flush, so the DELETE may not have reached the
        // database yet; a false result still aborts and rolls back.
        if(null != _callback && !_callback.onPostRemove(kpiPartyPeriodActual)) {
            _log.error(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
            throw new EJBException(new StringBuilder("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
        }
        _log.debug("removeKpiPartyPeriodActual:em.flush()");
        // These calls sit outside any try block, so a flush failure reaches the caller as the
        // provider's own exception rather than being wrapped here.
        em.flush();
        em.clear();
        Long endTime = System.currentTimeMillis();
        Long duration = endTime-startTime;
        _log.debug(new StringBuilder("removeKpiPartyPeriodActual() duration:").append(duration).append("ms").toString());

    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#removeKpiPartyPeriodActualList(List)
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeKpiPartyPeriodActualList(List<KpiPartyPeriodActual> kpiPartyPeriodActualList) {
        _log.debug("removeKpiPartyPeriodActualList()");
        // Each removal reloads its entity by id, so the list may hold detached objects. An element
        // whose row is missing aborts the batch.
        for(Iterator i = kpiPartyPeriodActualList.iterator();i.hasNext();){
            removeKpiPartyPeriodActual((KpiPartyPeriodActual)i.next());
        }
    }


    /**
     * @see KpiPartyPeriodActualSessionEJB#findByKpiPartyPeriodActualLike(KpiPartyPeriodActual, JPQLAdvancedQueryCriteria, int, int)
     */
    public List<KpiPartyPeriodActual> findByKpiPartyPeriodActualLike(KpiPartyPeriodActual kpiPartyPeriodActual, JPQLAdvancedQueryCriteria criteria,
                                                                     int firstResult, int maxResults) {
        Long startTime = System.currentTimeMillis();
        _log.debug("findByKpiPartyPeriodActualLike()");

        JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(kpiPartyPeriodActual);
        HashMap complexTypeBindings = new HashMap();
        // The builder derives the WHERE clause from the example entity and the criteria; the
        // bindings it collects are read through getBindingArray below.
        String stmt = qb.buildQueryString(complexTypeBindings, criteria);

        // The null check comes after the string has been built, so a null criteria object has
        // already been passed to the builder.
        if(null == criteria){
            String errMsg = "A query has been initiated with null criteria.";
            _log.error(errMsg);
            throw new EJBException(errMsg);
        }

        // Stored in the shared field that queryByRange binds and then clears, so this assignment
        // must directly precede that call. Each binding is also printed to standard output.
        bindingArray = qb.getBindingArray();
        for (int i = 0; i < qb.getBindingArray().length; i++) {
            System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
        }

        List<KpiPartyPeriodActual> kpiPartyPeriodActualList = queryByRange(stmt, firstResult, maxResults);

        Long endTime = System.currentTimeMillis();
        Long duration = endTime-startTime;
        _log.debug(new StringBuilder("findByKpiPartyPeriodActualLike() duration:").append(duration).append("ms").toString());
        return kpiPartyPeriodActualList;
    }

    /**
     * @see KpiPartyPeriodActualSessionEJB#findByKpiPartyPeriodActualLikeFR(KpiPartyPeriodActual, JPQLAdvancedQueryCriteria, int, int)
     */
    public FinderReturn findByKpiPartyPeriodActualLikeFR(KpiPartyPeriodActual kpiPartyPeriodActual,
                                                         JPQLAdvancedQueryCriteria criteria,
                                                         int firstResult,
                                                         int maxResults) {
        Long startTime = System.currentTimeMillis();
        _log.debug("findByKpiPartyPeriodActualLikeFR()");

        JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(kpiPartyPeriodActual);
        HashMap complexTypeBindings = new HashMap();
        String stmt = qb.buildQueryString(complexTypeBindings, criteria);

        if(null == criteria){
            String errMsg = "A query has been initiated with null criteria.";
            _log.error(errMsg);
            throw new EJBException(errMsg);
        }

        // Both the count query below and queryByRange bind from this field. The count must run
        // first, because queryByRange sets the field to null when it finishes.
        bindingArray = qb.getBindingArray();
        for (int i = 0; i < qb.getBindingArray().length; i++) {
            System.out.println(new StringBuilder("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
        }

        FinderReturn fr = new FinderReturn();
        // Replaces everything before the first lowercase "from" with a count. For example, "select
        // o from KpiPartyPeriodActual o where o.a = ?1" becomes "select count(o) from
        // KpiPartyPeriodActual o where o.a = ?1". This works only when the entity alias is o.
        String countStmt = new StringBuilder("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
        javax.persistence.Query query = null;

        //  Execute the query after binding parameters
        try {
            query = em.createQuery(countStmt);

            if(bindingArray != null) {
                for (int i = 0; i < bindingArray.length; i++) {
                    if (bindingArray[i] != null) {
                        query.setParameter(i + 1, bindingArray[i]);
                    }
                }
            }

            // The total ignores firstResult and maxResults, so callers can compute the number of
            // pages while the result list holds only one page.
            Long totalRows = (Long)query.getSingleResult();

            //  Build the FinderReturned Object
            fr.setNumQueryRows(totalRows);



        } catch (Exception e) {
            _log.error(new StringBuilder("An exception occured when calling em.createQuery():").
                    append(e.getMessage()).toString());
            throw new EJBException(e);
        }
        // Runs the original statement, with paging applied, using the same bindings; the count and
        // the rows are read separately, so they are not guaranteed to agree if the table changes
        // in between.
        fr.setResultList(queryByRange(stmt, firstResult, maxResults));

        Long endTime = System.currentTimeMillis();
        Long duration = endTime-startTime;
        _log.debug(new StringBuilder("findByKpiPartyPeriodActualLike() duration:").append(duration).append("ms").toString());
        return fr;
    }

}
