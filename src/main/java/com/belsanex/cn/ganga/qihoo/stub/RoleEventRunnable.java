/*
 * Runs a role report passed in as a Runnable, choosing the event by a case-insensitive match on
 * action. Each branch first calls QihooSession.getInstance with the owner's context cast to
 * Activity and discards the result. It then passes the payload, cast to String, to the static
 * reportRoleData. An action matching none of the four does nothing.
 */
package com.belsanex.cn.ganga.qihoo.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.qihoo.session.QihooSession;

/**
 * Maps a lower-level role action to the event name reportRoleData expects.
 */
final class RoleEventRunnable implements Runnable {
    private ExtendHandler owner;
    private final String action;
    private final Object payload;

    RoleEventRunnable(ExtendHandler owner, String action, Object payload) {
        this.owner = owner;
        this.action = action;
        this.payload = payload;
    }

    public final void run() {
        // For example, "LEVELUP" takes the second branch and is reported as "levelUp". The owner's
        // context must be an Activity and the payload a String, or the casts throw.
        if (this.action.equalsIgnoreCase("createrole")) {
            QihooSession.getInstance((Activity) this.owner.context);
            QihooSession.reportRoleData(this.owner.context, (String) this.payload, "createRole");
        } else {
            if (this.action.equalsIgnoreCase("levelup")) {
                QihooSession.getInstance((Activity) this.owner.context);
                QihooSession.reportRoleData(this.owner.context, (String) this.payload, "levelUp");
            } else {
                if (this.action.equalsIgnoreCase("enterServer")) {
                    QihooSession.getInstance((Activity) this.owner.context);
                    QihooSession.reportRoleData(this.owner.context, (String) this.payload, "enterServer");
                } else {
                    if (this.action.equalsIgnoreCase("exitServer")) {
                        QihooSession.getInstance((Activity) this.owner.context);
                        QihooSession.reportRoleData(this.owner.context, (String) this.payload, "exitServer");
                    }
                }
            }
        }
    }
}
