/*
 * Dagger component that builds the VK presenter from AppComponent dependencies and VkModule
 * bindings, exposing it through HasPresenter.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.auth.vkontakte.ui.VkPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = VkModule.class)
public interface VkComponent extends HasPresenter<VkPresenter> {

}
