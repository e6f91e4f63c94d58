/*
 * Contract to read, replace and clear the signed-in session.
 */
package com.ralsato.framework.manager;

import com.ralsato.framework.model.Session;

public interface ISessionManager {
    Session current();

    void start(Session session);

    void destroy();
}
