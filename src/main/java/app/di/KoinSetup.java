/*
 * Builds the application module once, when the class is first loaded, by running AppModuleFunction
 * kind 0 on a new DiModule. It also supplies the JsonMapper factory used by the HTTP API
 * definitions.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import json.JsonMapper;

import com.google.gson.internal.Excluder;

import jsonsupport.TypeSupport;

import module.DiModule;

public abstract class KoinSetup {

    public static final DiModule appModule;

    static {
        AppModuleFunction function = new AppModuleFunction(0);
        DiModule module = new DiModule(false, false);
        function.invoke(module);
        appModule = module;
    }

    /**
     * Each call returns a new JsonMapper. Every collection starts empty, so both lists handed over
     * are empty: capacity is 0 + 0 + 3 = 3, reversing empty lists changes nothing, and the map
     * copy has no entries.
     */
    public static final JsonMapper createKoinApp() {
        Excluder appDeclaration = Excluder.DEFAULT;
        HashMap map = new HashMap<>();
        ArrayList activityInfo = new ArrayList<>();
        ArrayList serviceInfo1 = new ArrayList<>();
        LinkedList serviceInfo = new LinkedList<>();

        int i2 = activityInfo.size();
        int i3 = serviceInfo1.size() + i2 + 3;
        ArrayList statement1 = new ArrayList<>(i3);
        statement1.addAll(activityInfo);
        Collections.reverse(statement1);
        ArrayList statement2 = new ArrayList<>(serviceInfo1);
        Collections.reverse(statement2);
        statement1.addAll(statement2);
        boolean value = TypeSupport.enabled;
        HashMap mapCopy = new HashMap<>(map);
        ArrayList activityInfo1 = new ArrayList<>(activityInfo);
        ArrayList serviceInfo2 = new ArrayList<>(serviceInfo1);
        ArrayList statement3 = new ArrayList<>(serviceInfo);
        return new JsonMapper(appDeclaration, mapCopy, true, statement1, statement3);
    }
}
