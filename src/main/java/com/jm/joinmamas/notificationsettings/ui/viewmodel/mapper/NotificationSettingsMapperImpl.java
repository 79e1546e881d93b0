/*
 * Implements an interface with no methods, so the class is empty.
 */
package com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper;

public class NotificationSettingsMapperImpl implements NotificationSettingsMapper {

}
