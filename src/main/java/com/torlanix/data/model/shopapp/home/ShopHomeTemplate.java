package com.torlanix.data.model.shopapp.home;

import java.util.List;

/** The shop home page's layout: its section types (HomeSectionType names) in order. */
public class ShopHomeTemplate {
    public List<String> sections;
}
