package com.midarix.venice.facade;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.djarum.raf.utilities.JPQLQueryStringBuilder;
import com.djarum.raf.utilities.Log4jLoggerFactory;
import com.midarix.venice.facade.callback.SessionCallback;
import com.midarix.venice.facade.finder.FinderReturn;
import com.midarix.venice.persistence.FrdParameterRule26272829;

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
 * <p/>
 * The Stateless SessionBean EJB for FrdParameterRule26272829 Entity Beans<p>
 */
@Stateless(mappedName = "FrdParameterRule26272829SessionEJBBean")
public class FrdParameterRule26272829SessionEJBBean implements FrdParameterRule26272829SessionEJBRemote, FrdParameterRule26272829SessionEJBLocal {



    private String _sessionCallbackClassName = null;
    /**
     * Stays null when configuration or instantiation fails, and then every pre and post hook below
     * is skipped.
     */
    private SessionCallback _callback = null;
    protected static Logger _log = null;
    /**
     * If VENICE_HOME is not set, string concatenation makes this path begin with the text "null".
     */
    private String _configFile = System.getenv("VENICE_HOME") + "/conf/module-config.xml";

    // Query binding values kept between calls to this session bean.
    private Object[] bindingArray = null;

    /**
     * The context is transaction-scoped, so the em.clear() calls below detach every entity loaded
     * in the current transaction. That includes entities the caller loaded in the same transaction
     * before calling this bean.
     */
    @PersistenceContext(unitName = "GDN-Venice-Persistence", type = PersistenceContextType.TRANSACTION)
    protected EntityManager em;


    /**
     * Configuration is read once per bean instance. A callback is instantiated only if the
     * configuration file loaded, and a failed instantiation is logged but does not stop
     * construction.
     */
    public FrdParameterRule26272829SessionEJBBean() {
        Log4jLoggerFactory loggerFactory = new Log4jLoggerFactory();
        _log = loggerFactory.getLog4JLogger("com.midarix.venice.facade.FrdParameterRule26272829SessionEJBBean");

        // Read Configuration File and configure
        if (configure()) {
            // Instantiate Session Callback Handlers
            instantiateTriggerCallback();
        }
    }


    /**
     * Configuration Details for this class.
     *
     * @return Boolean true denotes that the configuration was processed successfully. False denotes a problem.
     */
    private Boolean configure() {

        _log.debug(new StringBuilder().append("Venice Configuration File:").append(_configFile).toString());

        try {
            XMLConfiguration config = new XMLConfiguration(_configFile);

            List callbacks = config.getList("sessionBeanConfig.callback.[@name]");
            Integer beanConfigIndex = Integer.MAX_VALUE;

            // Process the callbacks.
            for (Iterator i = callbacks.iterator(); i.hasNext(); ) {
                String beanName = (String) i.next();
                if (this.getClass().getSimpleName().equals(beanName)) {
                    // This callback is relevant to this bean.
                    beanConfigIndex = callbacks.indexOf(beanName);
                    _log.debug(new StringBuilder().append("Bean configuration for ").append(beanName).append(" found at ").append(beanConfigIndex).toString());
                }
            }

            // If no callback entry matched, the index stays Integer.MAX_VALUE and names no
            // element. getString then returns null and no callback is created.
            _sessionCallbackClassName = config.getString(new StringBuilder().append("sessionBeanConfig.callback(").append(beanConfigIndex).append(").[@class]").toString());
            _log.debug(new StringBuilder().append("Loaded configuration for _sessionCallbackClassName:").append(_sessionCallbackClassName).toString());
        }
        catch (ConfigurationException e) {
            _log.error(new StringBuilder().append("A ConfigurationException occured when processing the configuration file").append(e.getMessage()).toString());
            e.printStackTrace();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Instantiate the callback class for this SessionBean.
     *
     * @return True if successful, false otherwise.
     */
    Boolean instantiateTriggerCallback() {
        // Instantiate an instance of the callback handler class.
        Class c;

        // A null or empty class name means no callback, and this still counts as success.
        if (_sessionCallbackClassName != null && !_sessionCallbackClassName.isEmpty()) {
            try {
                c = Class.forName(_sessionCallbackClassName);
                _callback = (SessionCallback) c.newInstance();
            }
            catch (ClassNotFoundException e) {
                _log.error(new StringBuilder().append("A ClassNotFoundException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
                e.printStackTrace();
                return Boolean.FALSE;
            }
            catch (InstantiationException e) {
                _log.error(new StringBuilder().append("A InstantiationException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
                e.printStackTrace();
                return Boolean.FALSE;
            }
            catch (IllegalAccessException e) {
                _log.error(new StringBuilder().append("A IllegalAccessException occured when trying to instantiate:").append(_sessionCallbackClassName).toString());
                e.printStackTrace();
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Helper method to query by range.
     * <br>A zero or negative value for the range parameters will be ignored.
     *
     * @param jpqlStmt   The JPQL Statement
     * @param firstResult The row of the first result required.
     * @param maxResults  The maximum number of rows to return.
     * @return A List of FrdParameterRule26272829 objects.
     */
    @SuppressWarnings("unchecked")
    public List<FrdParameterRule26272829> queryByRange(String jpqlStmt, int firstResult, int maxResults) {

        Long startTime = System.currentTimeMillis();
        _log.debug("queryByRange()");

        Query query = null;

        try {
            query = em.createQuery(jpqlStmt);
            // Bindings come from the field that the finder methods fill just before calling here.
            // JPA positional parameters are 1-based, so element 0 binds ?1. Null elements are
            // skipped and leave their position unbound.
            if (bindingArray != null) {
                for (int i = 0; i < bindingArray.length; i++) {
                    if (bindingArray[i] != null) {
                        query.setParameter(i + 1, bindingArray[i]);
                    }
                }
            }
        }
        catch (Exception e) {
            _log.error(new StringBuilder().append("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        // We limit the number of returns values based on the "window" in which the client
        // is paging through the return set.
        try {
            // Values of zero or less leave the query unbounded on that side. For example,
            // firstResult 20 and maxResults 10 return at most ten rows, starting at the 21st
            // match.
            if (firstResult > 0) {
                query = query.setFirstResult(firstResult);
            }
            if (maxResults > 0) {
                query = query.setMaxResults(maxResults);
            }
        }
        catch (Exception e) {
            _log.error(new StringBuilder().append("An exception occured when accessing the result set of a query:").append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        // The bindings are cleared only after the results are read, so each finder call must set
        // bindingArray again before querying.
        List<FrdParameterRule26272829> returnList = query.getResultList();

        // Delete the bindings array.
        bindingArray = null;

        Long endTime = System.currentTimeMillis();
        Long duration = endTime - startTime;
        _log.debug(new StringBuilder().append("queryByRange() duration:").append(duration).append("ms").toString());
        return returnList;
    }

    /**
     * Create a new FrdParameterRule26272829 given a valid FrdParameterRule26272829
     *
     * @param frdParameterRule26272829 A valid FrdParameterRule26272829 object to persist in the database.
     * @return The persisted FrdParameterRule26272829 object.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public FrdParameterRule26272829 persistFrdParameterRule26272829(
            FrdParameterRule26272829 frdParameterRule26272829) {

        Long startTime = System.currentTimeMillis();
        _log.debug("persistFrdParameterRule26272829()");

        if (_callback != null) {
            if (!_callback.onPrePersist(frdParameterRule26272829)) {
                _log.error(new StringBuilder().append("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
                throw new EJBException(new StringBuilder().append("An onPrePersist callback operation failed for:").append(_sessionCallbackClassName).toString());
            }
        }

        FrdParameterRule26272829 existingFrdParameterRule26272829 = null;
        // The existence check runs only for a non-null id. An entity without an id always goes
        // straight to em.persist.
        if (frdParameterRule26272829 != null && frdParameterRule26272829.getId() != null) {
            _log.debug("persistFrdParameterRule26272829:em.find()");
            try {
                existingFrdParameterRule26272829 =
                        em.find(FrdParameterRule26272829.class, frdParameterRule26272829.getId());
            }
            catch (Exception e) {
                _log.error(new StringBuilder().append("An exception occured when calling em.find():").append(e.getMessage()).toString());
                throw new EJBException(e);
            }
        }
        if (existingFrdParameterRule26272829 == null) {
            _log.debug("persistFrdParameterRule26272829:em.persist()");
            try {
                em.persist(frdParameterRule26272829);
            }
            catch (Exception e) {
                _log.error(new StringBuilder().append("An exception occured when calling em.persist():").append(e.getMessage()).toString());
                throw new EJBException(e);
            }

            _log.debug("persistFrdParameterRule26272829:em.flush()");
            // Flush immediately.
            try {
                // The flush makes insert and constraint errors surface inside this try, so they
                // are wrapped in EJBException here. The clear then detaches the returned object.
                em.flush();
                em.clear();
            }
            catch (Exception e) {
                _log.error(new StringBuilder().append("An exception occured when calling em.flush():").append(e.getMessage()).toString());
                throw new EJBException(e);
            }

            if (_callback != null) {
                // onPostPersist runs after the insert has been flushed. If it returns false, the
                // exception rolls back the whole transaction, including the insert.
                if (!_callback.onPostPersist(frdParameterRule26272829)) {
                    _log.error(new StringBuilder().append("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
                    throw new EJBException(new StringBuilder().append("An onPostPersist callback operation failed for:").append(_sessionCallbackClassName).toString());
                }
            }

            Long endTime = System.currentTimeMillis();
            Long duration = endTime - startTime;
            _log.debug(new StringBuilder().append("persistFrdParameterRule26272829() duration:").append(duration).append("ms").toString());

            return frdParameterRule26272829;
        }
        else {
            // An entity whose id is already stored is rejected here, not merged. Callers wanting
            // upsert behaviour use mergeFrdParameterRule26272829.
            throw new EJBException(
                    new StringBuilder().append("FrdParameterRule26272829 exists!. FrdParameterRule26272829 = ").append(frdParameterRule26272829.getId()).toString());
        }
    }

    /**
     * Persist a list of FrdParameterRule26272829
     *
     * @param frdParameterRule26272829List The list of FrdParameterRule26272829 to persist.
     * @return The list of FrdParameterRule26272829 that were created in the database.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<FrdParameterRule26272829> persistFrdParameterRule26272829List(
            List<FrdParameterRule26272829> frdParameterRule26272829List) {

        _log.debug("persistFrdParameterRule26272829List()");

        // Iterate over the list of FrdParameterRule26272829 objects passed.
        Iterator i = frdParameterRule26272829List.iterator();

        while (i.hasNext()) {
            FrdParameterRule26272829 frdParameterRule26272829 = (FrdParameterRule26272829) i.next();
            // The elements share the caller's transaction. An EJBException from any one element
            // rolls back those already persisted, and the remaining elements are not processed.
            persistFrdParameterRule26272829(frdParameterRule26272829);
        }
        // The returned list is a new ArrayList holding the same object references that were passed
        // in. The flush and clear leave them detached.
        return new ArrayList<FrdParameterRule26272829>(frdParameterRule26272829List);
    }

    /**
     * Update an existing FrdParameterRule26272829 persistent instance in the database.
     * <br>If no stored instance exists yet, the object is persisted instead.
     *
     * @param frdParameterRule26272829 An existing persistent instance of FrdParameterRule26272829
     * @return FrdParameterRule26272829 An updated persistent instance of FrdParameterRule26272829
     */
    @SuppressWarnings("unchecked")
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public FrdParameterRule26272829 mergeFrdParameterRule26272829(
            FrdParameterRule26272829 frdParameterRule26272829) {

        Long startTime = System.currentTimeMillis();
        _log.debug("mergeFrdParameterRule26272829()");

        if (_callback != null) {
            if (!_callback.onPreMerge(frdParameterRule26272829)) {
                _log.error(new StringBuilder().append("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
                throw new EJBException(new StringBuilder().append("An onPreMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
            }
        }

        FrdParameterRule26272829 existing = null;
        // The argument must not be null, since getId is called on it directly.
        if (frdParameterRule26272829.getId() != null) {
            _log.debug("mergeFrdParameterRule26272829:em.find()");
            existing =
                    em.find(FrdParameterRule26272829.class, frdParameterRule26272829.getId());
        }

        // In this path onPreMerge has already run, and the persist path then also runs
        // onPrePersist and onPostPersist. A merge callback may therefore see an object that ends
        // up inserted.
        if (existing == null) {
            // Not stored yet, so persist it instead
            return persistFrdParameterRule26272829(frdParameterRule26272829);
        }

        _log.debug("mergeFrdParameterRule26272829:em.merge()");
        try {
            // The managed copy returned by merge is not kept. The object returned to the caller is
            // reloaded after the flush and clear below.
            em.merge(frdParameterRule26272829);
        }
        catch (Exception e) {
            _log.error(new StringBuilder().append("An exception occured when calling em.merge():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        _log.debug("mergeFrdParameterRule26272829:em.flush()");
        // Flush immediately.
        try {
            em.flush();
            em.clear();
        }
        catch (Exception e) {
            _log.error(new StringBuilder().append("An exception occured when calling em.flush():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        // After em.clear() the entity is loaded again into the persistence context.
        FrdParameterRule26272829 newobject = em.find(FrdParameterRule26272829.class, frdParameterRule26272829.getId());

        _log.debug("mergeFrdParameterRule26272829():em.refresh");
        try {
            // Refresh re-reads the row from the database, so the returned object reflects values
            // set during the write, not only the fields the caller sent.
            em.refresh(newobject);
        }
        catch (Exception e) {
            _log.error(new StringBuilder().append("An exception occured when calling em.refresh():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }

        if (_callback != null) {
            // onPostMerge receives the reloaded object, not the argument passed in.
            if (!_callback.onPostMerge(newobject)) {
                _log.error(new StringBuilder().append("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
                throw new EJBException(new StringBuilder().append("An onPostMerge callback operation failed for:").append(_sessionCallbackClassName).toString());
            }
        }

        Long endTime = System.currentTimeMillis();
        Long duration = endTime - startTime;
        _log.debug(new StringBuilder().append("mergeFrdParameterRule26272829() duration:").append(duration).append("ms").toString());

        return newobject;
    }

    /**
     * Merge an existing List of FrdParameterRule26272829 persistent instances in the database.
     *
     * @param frdParameterRule26272829List A list of persistent instances of FrdParameterRule26272829
     * @return frdParameterRule26272829List The list of updated persistent instances of FrdParameterRule26272829
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ArrayList<FrdParameterRule26272829> mergeFrdParameterRule26272829List(
            List<FrdParameterRule26272829> frdParameterRule26272829List) {

        _log.debug("mergeFrdParameterRule26272829List()");

        ArrayList<FrdParameterRule26272829> mergedFrdParameterRule26272829List = new ArrayList<FrdParameterRule26272829>();
        // Iterate over the List of FrdParameterRule26272829 objects passed.
        Iterator i = frdParameterRule26272829List.iterator();

        while (i.hasNext()) {
            FrdParameterRule26272829 frdParameterRule26272829 = (FrdParameterRule26272829) i.next();
            // Each result is the reloaded object from the single-entity merge, not the element
            // passed in. A failure rolls back all earlier merges in the transaction.
            mergedFrdParameterRule26272829List.add(mergeFrdParameterRule26272829(frdParameterRule26272829));
        }
        return mergedFrdParameterRule26272829List;
    }

    /**
     * Remove an persistent FrdParameterRule26272829 object from the underlying database.
     *
     * @param frdParameterRule26272829 The persistent FrdParameterRule26272829 to remove.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeFrdParameterRule26272829(FrdParameterRule26272829 frdParameterRule26272829) {

        Long startTime = System.currentTimeMillis();
        _log.debug("removeFrdParameterRule26272829()");

        if (_callback != null) {
            if (!_callback.onPreRemove(frdParameterRule26272829)) {
                _log.error(new StringBuilder().append("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
                throw new EJBException(new StringBuilder().append("An onPreRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
            }
        }

        // em.remove needs a managed instance, and the argument may be detached, so the entity is
        // looked up again by id. If no row exists, find returns null and em.remove fails, and that
        // failure is wrapped in EJBException.
        _log.debug("removeFrdParameterRule26272829:em.find()");
        frdParameterRule26272829 =
                em.find(FrdParameterRule26272829.class, frdParameterRule26272829.getId());
        try {
            _log.debug("removeFrdParameterRule26272829:em.remove()");
            em.remove(frdParameterRule26272829);
        }
        catch (Exception e) {
            _log.error(new StringBuilder().append("An exception occured when calling em.remove():").append(e.getMessage()).toString());
            throw new EJBException(e);
        }


        if (_callback != null) {
            // This callback runs before the flush, so the delete has not yet reached the database.
            // A false return throws and rolls back the removal.
            if (!_callback.onPostRemove(frdParameterRule26272829)) {
                _log.error(new StringBuilder().append("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
                throw new EJBException(new StringBuilder().append("An onPostRemove callback operation failed for:").append(_sessionCallbackClassName).toString());
            }
        }

        // Flush immediately.
        _log.debug("removeFrdParameterRule26272829:em.flush()");
        // Unlike the other flushes, this one is not wrapped, so its exceptions propagate
        // unchanged.
        em.flush();
        em.clear();

        Long endTime = System.currentTimeMillis();
        Long duration = endTime - startTime;
        _log.debug(new StringBuilder().append("removeFrdParameterRule26272829() duration:").append(duration).append("ms").toString());
    }

    /**
     * Remove a list of FrdParameterRule26272829s from the database at one go.
     *
     * @param frdParameterRule26272829List The list of FrdParameterRule26272829 entities to delete from the
     *                                     database.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void removeFrdParameterRule26272829List(List<FrdParameterRule26272829> frdParameterRule26272829List) {

        _log.debug("removeFrdParameterRule26272829List()");

        // Iterate over the List of FrdParameterRule26272829 objects passed.
        Iterator i = frdParameterRule26272829List.iterator();

        while (i.hasNext()) {
            FrdParameterRule26272829 frdParameterRule26272829 = (FrdParameterRule26272829) i.next();
            // Each element is re-found by id before removal, and a failure on any element rolls
            // back all removals in the transaction.
            removeFrdParameterRule26272829(frdParameterRule26272829);
        }
    }


    /**
     * findByFrdParameterRule26272829Like.<br>
     * <p/>
     * This method searches for FrdParameterRule26272829 object on the basis of the instance passed and the
     * sort criteria specified.  The search instance is treated as a query by example.
     *
     * @param frdParameterRule26272829 A FrdParameterRule26272829 object containing the search criteria.
     * @param criteria  The JPQLAdvancedQueryCriteria object against which to check the query for criteria and sort order
     * @param firstResult The row of the first result required
     * @param maxResults  The maximum number of rows to return
     * @return A List object containing all the FrdParameterRule26272829 objects that matched the
     *         search criteria.
     */
    public List<FrdParameterRule26272829> findByFrdParameterRule26272829Like(
            FrdParameterRule26272829 frdParameterRule26272829, JPQLAdvancedQueryCriteria criteria, int firstResult,
            int maxResults) {

        Long startTime = System.currentTimeMillis();
        _log.debug("findByFrdParameterRule26272829Like()");

        JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule26272829);

        HashMap complexTypeBindings = new HashMap();
        String stmt = qb.buildQueryString(complexTypeBindings, criteria);

        // The query string is already built above, so buildQueryString receives the criteria even
        // when it is null and the call is then rejected.
        if (criteria != null) {

            // Get the binding variables array
            bindingArray = qb.getBindingArray();

            for (int i = 0; i < qb.getBindingArray().length; ++i) {
                _log.debug(new StringBuilder().append("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
            }

            // Set the start and end for the query
            List<FrdParameterRule26272829> frdParameterRule26272829List =
                    queryByRange(stmt, firstResult, maxResults);

            Long endTime = System.currentTimeMillis();
            Long duration = endTime - startTime;
            _log.debug(new StringBuilder().append("findByFrdParameterRule26272829Like() duration:").append(duration).append("ms").toString());

            return frdParameterRule26272829List;
        }
        else {
            String errMsg = "A query has been initiated with null criteria.";
            _log.error(errMsg);
            throw new EJBException(errMsg);
        }
    }



    /**
     * findByFrdParameterRule26272829LikeFR.<br>
     * <p/>
     * This method searches for FrdParameterRule26272829 object on the basis of the instance passed and the
     * sort criteria specified.  The search instance is treated as a query by example.
     * <br>The total number of matching rows is returned along with the result window.
     *
     * @param frdParameterRule26272829 A FrdParameterRule26272829 object containing the search criteria.
     * @param criteria  The JPQLAdvancedQueryCriteria object against which to check the query for criteria and sort order
     * @param firstResult The row of the first result required
     * @param maxResults  The maximum number of rows to return
     * @return A FinderReturn object containing the row count and the FrdParameterRule26272829 objects that
     *         matched the search criteria.
     */
    public FinderReturn findByFrdParameterRule26272829LikeFR(
            FrdParameterRule26272829 frdParameterRule26272829, JPQLAdvancedQueryCriteria criteria, int firstResult,
            int maxResults) {

        Long startTime = System.currentTimeMillis();
        _log.debug("findByFrdParameterRule26272829LikeFR()");

        JPQLQueryStringBuilder qb = new JPQLQueryStringBuilder(frdParameterRule26272829);

        HashMap complexTypeBindings = new HashMap();
        String stmt = qb.buildQueryString(complexTypeBindings, criteria);

        if (criteria != null) {

            // Get the binding variables array
            bindingArray = qb.getBindingArray();

            for (int i = 0; i < qb.getBindingArray().length; ++i) {
                _log.debug(new StringBuilder().append("Bindings:").append(i).append(":").append(qb.getBindingArray()[i]).toString());
            }

            // The row count covers every match, regardless of the firstResult and maxResults
            // window applied to the result list.
            FinderReturn fr = new FinderReturn();

            // The count query keeps everything from the first lowercase "from" onward, so the
            // statement must select the alias o and spell "from" in lowercase. For example,
            // "select o from T o where o.a = ?1" becomes "select count(o) from T o where o.a =
            // ?1". If "from" is absent, indexOf gives -1 and substring throws before the try block
            // below.
            String countStmt = new StringBuilder().append("select count(o) ").append(stmt.substring(stmt.indexOf("from"))).toString();
            Query query = null;

            try {
                // The count must run before queryByRange, because queryByRange sets bindingArray
                // to null after its own query. In the reverse order the count would run with its
                // parameters unbound.
                query = em.createQuery(countStmt);
                if (bindingArray != null) {
                    for (int i = 0; i < bindingArray.length; i++) {
                        if (bindingArray[i] != null) {
                            query.setParameter(i + 1, bindingArray[i]);
                        }
                    }
                }
                // A JPQL count returns a Long, so this cast holds only while countStmt begins with
                // count.
                Long totalRows = (Long) query.getSingleResult();
                fr.setNumQueryRows(totalRows);
            }
            catch (Exception e) {
                _log.error(new StringBuilder().append("An exception occured when calling em.createQuery():").append(e.getMessage()).toString());
                throw new EJBException(e);
            }
            fr.setResultList(queryByRange(stmt, firstResult, maxResults));

            Long endTime = System.currentTimeMillis();
            Long duration = endTime - startTime;
            _log.debug(new StringBuilder().append("findByFrdParameterRule26272829Like() duration:").append(duration).append("ms").toString());

            return fr;
        }
        else {
            String errMsg = "A query has been initiated with null criteria.";
            _log.error(errMsg);
            throw new EJBException(errMsg);
        }
    }

}
