/*
 * Mapper contract for notification settings; it declares no methods.
 */
package com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper;

public interface NotificationSettingsMapper {

}
