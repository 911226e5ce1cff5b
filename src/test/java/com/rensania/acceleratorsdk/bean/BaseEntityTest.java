/*
 * Parses a status/msg/info JSON envelope into a raw BaseEntity with GsonTool, then has
 * getBeanObject convert info into AccCallbackData.
 */
package com.rensania.acceleratorsdk.bean;

import static org.junit.Assert.assertEquals;

import com.rensania.acceleratorsdk.utils.GsonTool;

import org.junit.Test;

/** The accelerator's response envelope: its info is read back as the payload's bean. */
public class BaseEntityTest {

    @Test
    public void infoIsReadAsThePayloadBean() {
        BaseEntity<AccCallbackData> entity = new GsonTool().parseResultJson(
                "{\"status\":\"0\",\"msg\":\"ok\",\"info\":{\"total_remain\":120,\"vip_remain\":60,\"type\":1}}", BaseEntity.class);
        // The raw BaseEntity.class carries no type for info, so the target class is passed here.
        AccCallbackData data = entity.getBeanObject(AccCallbackData.class);
        assertEquals(120, data.getTotalRemain());
        assertEquals(60, data.getVip_remain());
    }
}
