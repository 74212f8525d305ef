/*
 * Builds an executable Action from layout template data for a given shop id.
 */
package com.navigation.action;

import com.navigation.action.model.Action;
import com.torlanix.data.model.layout.LayoutTemplateData;

public interface ActionFactory {
    Action createAction(LayoutTemplateData data, int shopId);
}
