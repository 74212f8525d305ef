/*
 * Holds the Pythia enable list of integers, exposed through a single getter.
 */
package com.torlanix.data.model.pythia;

import java.util.List;

public class PythiaConfig {
    private List<Integer> PythiaEnableList;

    public List<Integer> getPythiaEnableList() {
        return PythiaEnableList;
    }
}
