/*
 * Builds greenDAO's session for this database, which holds the single CourseCacheDao. The
 * constructor clones that DAO's config from the shared map, gives it an identity scope of the
 * requested type, creates the DAO and registers it under CourseCache. Generic session calls such
 * as insert or loadAll on CourseCache are then routed to it, and clear empties its identity cache.
 */
package com.qx.edu.online.common.greendao;

import com.qx.edu.online.common.greendao.cache.CourseCache;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseCacheDaoConfig;

    private final CourseCacheDao courseCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain an entry for CourseCacheDao, or get returns null and the clone
        // throws. Cloning gives this session an identity scope of its own instead of sharing the
        // map's config.
        courseCacheDaoConfig = daoConfigMap.get(CourseCacheDao.class).clone();
        courseCacheDaoConfig.initIdentityScope(type);

        courseCacheDao = new CourseCacheDao(courseCacheDaoConfig, this);

        // Registration lets the session's generic methods find this DAO from the entity class
        // alone, as DBHelper's calls do.
        registerDao(CourseCache.class, courseCacheDao);
    }
    
    /**
     * Empties the identity scope, so later loads read rows again from the database instead of
     * returning cached objects.
     */
    public void clear() {
        courseCacheDaoConfig.clearIdentityScope();
    }

    public CourseCacheDao getCourseCacheDao() {
        return courseCacheDao;
    }

}
