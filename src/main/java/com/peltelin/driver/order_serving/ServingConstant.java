package com.peltelin.driver.order_serving;

import app.serving.ServingController;

/** Constants shared by the serving page's classes: the serving scene types and limits. */
public interface ServingConstant extends ServingController.ServingConstants {
}
