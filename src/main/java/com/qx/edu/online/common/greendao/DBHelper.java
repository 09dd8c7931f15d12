/*
 * Offers static helpers for CourseCache rows, each going through the application-wide DaoSession
 * from BaseApplication. Lookups by id go through queryData. deleteById and updatePath load the
 * first match and return quietly when there is none.
 */
package com.qx.edu.online.common.greendao;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.greendao.cache.CourseCache;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {


    /**
     * A plain insert fails if a row with the same courseId already exists; insertReplace
     * overwrites that row instead.
     */
    public static void inster(CourseCache bean){
        BaseApplication.getDaoSession().insert(bean);
    }
    public static void insertReplace(CourseCache bean){
        BaseApplication.getDaoSession().insertOrReplace(bean);
    }
    public static void deleteData(CourseCache bean){
        BaseApplication.getDaoSession().delete(bean);
    }
    public static void deleteById(int id){
        // The id is bound as text, e.g. 42 becomes "42"; SQLite converts it to a number when
        // comparing against the INTEGER "_id" column, so the match still works.
        List beans =queryData(""+id);
        if (beans.size()==0){
            return;
        }
        deleteData((CourseCache) beans.get(0));
    }
    public static void deleteAll(){
        BaseApplication.getDaoSession().deleteAll(CourseCache.class);
    }
    public static void updataData(CourseCache bean){
        BaseApplication.getDaoSession().update(bean);
    }
    public static void updatePath(int id,String path){
        List beans =queryData(""+id);
        if (beans.size()==0){
            return;
        }
        CourseCache bean = (CourseCache) beans.get(0);
        bean.setPath(path);
        updataData(bean);
    }

    /**
     * Loads every row in the table.
     */
    public static List queryAll(int id){
        return BaseApplication.getDaoSession().loadAll(CourseCache.class);
    }

    public static List<CourseCache> queryAllVideo(){
        QueryBuilder qb = BaseApplication.getDaoSession().queryBuilder(CourseCache.class);
        // IN never matches NULL, so rows with no type are left out.
        qb.where(CourseCacheDao.Properties.Type.in(1,2,3));
        return qb.list();
    }

    public static List queryData(String where){
        // The caller's text is bound to the ? placeholder rather than joined into the SQL, and the
        // clause is added after greenDAO's own SELECT.
        return  BaseApplication.getDaoSession().queryRaw(CourseCache.class," where "+ CourseCacheDao.Properties.CourseId.columnName+" = ?",where);
    }

}
