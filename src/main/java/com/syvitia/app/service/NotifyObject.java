/*
 * Serializable holder of one remind bean, from which NotificationUtil reads both the reminder
 * times and the display fields.
 */
package com.syvitia.app.service;

import com.syvitia.app.bean.AlaramRemindBean;

import java.io.Serializable;

public class NotifyObject implements Serializable {
   /**
    * 提醒对象
    */
   private AlaramRemindBean remindBean;

   public AlaramRemindBean getRemindBean() {
      return remindBean;
   }

   public void setRemindBean(AlaramRemindBean remindBean) {
      this.remindBean = remindBean;
   }
}
