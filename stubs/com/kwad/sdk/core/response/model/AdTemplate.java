// Stand-in for the draw ad network's SDK's ad template: the infos of the ads it carries.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public final List<Object> adInfoList = new ArrayList<>();
}
