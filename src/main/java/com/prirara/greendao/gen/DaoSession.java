/*
 * Builds one working set of DAOs over a database. For each of the six entity types the constructor
 * clones the master's config, gives it an identity scope of the requested type, builds the DAO on
 * it and registers that DAO under its entity class. The getters hand out these fixed instances,
 * and clear empties all six identity scopes at once.
 */
package com.prirara.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.prirara.bean.BasketScoreMatch;
import com.prirara.bean.LoginAccountBean;
import com.prirara.bean.PrizeTimeBean;
import com.prirara.bean.live.MatchFlagBdBean;
import com.prirara.bean.live.MatchFlagJzBean;
import com.prirara.bean.live.MatchFlagLzcBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are held so that clear can reach each DAO's identity scope after construction.
     */
    private final DaoConfig basketScoreMatchDaoConfig;
    private final DaoConfig loginAccountBeanDaoConfig;
    private final DaoConfig matchFlagBdBeanDaoConfig;
    private final DaoConfig matchFlagJzBeanDaoConfig;
    private final DaoConfig matchFlagLzcBeanDaoConfig;
    private final DaoConfig prizeTimeBeanDaoConfig;

    private final BasketScoreMatchDao basketScoreMatchDao;
    private final LoginAccountBeanDao loginAccountBeanDao;
    private final MatchFlagBdBeanDao matchFlagBdBeanDao;
    private final MatchFlagJzBeanDao matchFlagJzBeanDao;
    private final MatchFlagLzcBeanDao matchFlagLzcBeanDao;
    private final PrizeTimeBeanDao prizeTimeBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap.get returns null for a DAO class the master never registered, and the clone
        // call then throws NullPointerException. Every DAO built here must therefore be registered
        // in DaoMaster's constructor.
        basketScoreMatchDaoConfig = daoConfigMap.get(BasketScoreMatchDao.class).clone();
        // The scope is set on the config this session holds, before the DAO is constructed from
        // it.
        basketScoreMatchDaoConfig.initIdentityScope(type);

        loginAccountBeanDaoConfig = daoConfigMap.get(LoginAccountBeanDao.class).clone();
        loginAccountBeanDaoConfig.initIdentityScope(type);

        matchFlagBdBeanDaoConfig = daoConfigMap.get(MatchFlagBdBeanDao.class).clone();
        matchFlagBdBeanDaoConfig.initIdentityScope(type);

        matchFlagJzBeanDaoConfig = daoConfigMap.get(MatchFlagJzBeanDao.class).clone();
        matchFlagJzBeanDaoConfig.initIdentityScope(type);

        matchFlagLzcBeanDaoConfig = daoConfigMap.get(MatchFlagLzcBeanDao.class).clone();
        matchFlagLzcBeanDaoConfig.initIdentityScope(type);

        prizeTimeBeanDaoConfig = daoConfigMap.get(PrizeTimeBeanDao.class).clone();
        prizeTimeBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, since each DAO is built from its
        // config and this session.
        basketScoreMatchDao = new BasketScoreMatchDao(basketScoreMatchDaoConfig, this);
        loginAccountBeanDao = new LoginAccountBeanDao(loginAccountBeanDaoConfig, this);
        matchFlagBdBeanDao = new MatchFlagBdBeanDao(matchFlagBdBeanDaoConfig, this);
        matchFlagJzBeanDao = new MatchFlagJzBeanDao(matchFlagJzBeanDaoConfig, this);
        matchFlagLzcBeanDao = new MatchFlagLzcBeanDao(matchFlagLzcBeanDaoConfig, this);
        prizeTimeBeanDao = new PrizeTimeBeanDao(prizeTimeBeanDaoConfig, this);

        // Registration links each entity class to its DAO, which lets the base session's
        // entity-typed methods find the right DAO for an object.
        registerDao(BasketScoreMatch.class, basketScoreMatchDao);
        registerDao(LoginAccountBean.class, loginAccountBeanDao);
        registerDao(MatchFlagBdBean.class, matchFlagBdBeanDao);
        registerDao(MatchFlagJzBean.class, matchFlagJzBeanDao);
        registerDao(MatchFlagLzcBean.class, matchFlagLzcBeanDao);
        registerDao(PrizeTimeBean.class, prizeTimeBeanDao);
    }

    /**
     * Empties the identity scopes only. Rows in the database are untouched, and later loads read
     * them again instead of returning cached objects.
     */
    public void clear() {
        basketScoreMatchDaoConfig.clearIdentityScope();
        loginAccountBeanDaoConfig.clearIdentityScope();
        matchFlagBdBeanDaoConfig.clearIdentityScope();
        matchFlagJzBeanDaoConfig.clearIdentityScope();
        matchFlagLzcBeanDaoConfig.clearIdentityScope();
        prizeTimeBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, so all callers of one
     * session share the same DAO and its scope.
     */
    public BasketScoreMatchDao getBasketScoreMatchDao() {
        return basketScoreMatchDao;
    }

    public LoginAccountBeanDao getLoginAccountBeanDao() {
        return loginAccountBeanDao;
    }

    public MatchFlagBdBeanDao getMatchFlagBdBeanDao() {
        return matchFlagBdBeanDao;
    }

    public MatchFlagJzBeanDao getMatchFlagJzBeanDao() {
        return matchFlagJzBeanDao;
    }

    public MatchFlagLzcBeanDao getMatchFlagLzcBeanDao() {
        return matchFlagLzcBeanDao;
    }

    public PrizeTimeBeanDao getPrizeTimeBeanDao() {
        return prizeTimeBeanDao;
    }

}
