package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratemex.registration.api.JsonServiceImpl;

import java.util.Map;

/**
 * Routes of the "ipatientservice" group: the paths the code navigates to and their screens. The
 * screens are named by class name, so a screen that is not in the build yet only leaves its path
 * without a route.
 */
public class ARouter$$Group$$ipatientservice implements IRouteGroup {
  private static final String APP = "com.dratemex.registration.ui.activity.";

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    activity(atlas, "/ipatientservice/h5", APP + "H5Activity");
    activity(atlas, "/ipatientservice/login", APP + "login.LoginActivity");
    activity(atlas, "/ipatientservice/feedBack", APP + "tool.FeedbackActivity");
    activity(atlas, "/ipatientservice/manageModule", APP + "module.ManageModuleActivity");
    activity(atlas, "/ipatientservice/newsList", APP + "main.NewListActivity");
    activity(atlas, "/ipatientservice/reportPicture", APP + "tool.ReportActivity");
    activity(atlas, "/ipatientservice/videoInformationDetail", APP + "video.VideoInformationDetailActivity");
    activity(atlas, "/ipatientservice/videoInformationList", APP + "video.VideoInformationListActivity");
    activity(atlas, "/ipatientservice/yuer", APP + "main.YuErActivity");
    atlas.put("/ipatientservice/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/ipatientservice/json", "ipatientservice", null, -1, -2147483648));
  }

  private static void activity(Map<String, RouteMeta> atlas, String path, String className) {
    try {
      atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, Class.forName(className), path, "ipatientservice", null, -1, -2147483648));
    } catch (ClassNotFoundException ignored) {
    }
  }
}
