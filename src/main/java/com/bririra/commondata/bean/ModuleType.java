package com.bririra.commondata.bean;

/**
 * Names the four modules whose switches UserUtils.checkModuleSwitch looks up, each mapped there to
 * one ModuleSwitchBean field.
 */
public enum ModuleType {
    ShanDian,
    NearBy,
    Face,
    PhoneTrail
}
