/*
 * Holds a list of Invitation objects, exposed through a getter only.
 */
package com.ralsato.framework.model.contact;

import java.util.List;

public class PendingInvites {
    private List<Invitation> invites;

    public List<Invitation> getInvites() {
        return invites;
    }
}
