/*
 * Maps the reward part of a home-screen JSON response onto plain Java objects that Gson fills
 * through the key named in each @SerializedName annotation. HomeRewardInfo binds the generic
 * response wrapper to RewardData, which holds a header, section sort weights, groups of activity
 * cards, banners, new-driver blocks and web cards. Several nested classes implement the adapter's
 * Item interface by returning a fixed view type and themselves, so parsed objects go straight into
 * a list. Small getters turn string codes such as ing, pre, sign_in and cash into int constants,
 * and two of them cache the result in a field that starts at -1. Static helpers and fillDefaults
 * replace empty titles in place, some from Android string resources via ContextProviderService,
 * and most nested classes define value equality over their JSON fields.
 */
package com.peltelin.driver.home.model;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.view.banner.HhBannerView;
import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.home.component.mainview.HomeMainViewAdapter.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Binds the generic response wrapper to RewardData, so the object under the data key is
 * deserialized as RewardData, while the errno and errmsg keys seen in both sample payloads sit
 * beside data at the top level, outside RewardData.
 */
public class HomeRewardInfo extends HomeResponse<HomeRewardInfo.RewardData> {
    /**
     * Public constant kept with a fixed value; any code that compares a request or result against
     * it does so by the exact number, so changing it means changing every place that matches on
     * it.
     */
    public static final int REQUEST_CODE = 22246;

    /**
     * Returns this same instance typed as HomeRewardInfo rather than as the generic parent, so a
     * caller holding the concrete object can pass it on without a cast; nothing is created or
     * copied.
     */
    public HomeRewardInfo self() {
        return this;
    }

    // 模拟数据
    static String SAMPLE_JSON =
            "{\n" +
                    "    \"errno\": 0,\n" +
                    "    \"errmsg\": \"\",\n" +
                    "    \"data\": {\n" +
                    "        \"head\": {\n" +
                    "            \"jump_url\": \"https://xxx/abc?some_key=some_value...\",\n" +
                    "            \"jump_text\": \"全部\",\n" +
                    "            \"title\": \"奖励活动(测试)\"\n" +
                    "        },\n" +
                    "        \"sort_weight\": {\n" +
                    "                            \"head\": 10,\n" +
                    "                            \"card_groups\": 9,\n" +
                    "                            \"banner_card\": 2,\n" +
                    "                            \"broadcast\": 0\n" +
                    "        },\n" +
                    "        \"banner_card\": [\n" +
                    "                                {\n" +
                    "                                       \"image\": \"https://cdn.example/static/kfpub/2961/司机端首页10元.png\",\n" +
                    "                                       \"link\": \"https://www.company.example\",\n" +
                    "                                       \"linkType\": \"h5\"\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                       \"image\": \"https://cdn.example/static/kfpub/2961/无按钮司机端首页.png\",\n" +
                    "                                       \"link\": \"https://www.baidu.com\",\n" +
                    "                                       \"linkType\": \"applets\"\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                       \"image\": \"https://cdn.example/static/kfpub/2961/天天领现金司机端首页.png\",\n" +
                    "                                       \"link\": \"https://www.baidu.com\",\n" +
                    "                                       \"linkType\": \"h5\"\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "        \"card_groups\": [\n" +
                    "            {\n" +
                    "                \"status_text\": \"进行中...（测试）\",\n" +
                    "                \"status_value\": \"ing\",\n" +
                    "                \"list\": [\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题111\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成11单，活动奖励11元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"进行中\",\n" +
                    "                            \"value\": \"ing\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"http://img.sccnn.com/bimg/338/25635.jpg\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题222\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成22单，活动奖励22元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"texts\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 1,\n" +
                    "                            \"text\": \"可以参加\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"point\",\n" +
                    "                            \"unit_text\": \"积分\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题333\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成33单，活动奖励33元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"已结束\",\n" +
                    "                            \"value\": \"end\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                            \"desc\": \"已达成目标\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题444\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成4单，活动奖励4元，完成44单，活动奖励44元哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"进行中\",\n" +
                    "                            \"value\": \"ing\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.04\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.05\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.06\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.07\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.08\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.09\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 1,\n" +
                    "                            \"text\": \"可以参加\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"http://img.sccnn.com/bimg/338/25635.jpg\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题555\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成5单，活动奖励55元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"已结束\",\n" +
                    "                            \"value\": \"end\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题666\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成6单，活动奖励666wesdjfirutyhiyu非你不就是死活\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"status_text\": \"待开始\",\n" +
                    "                \"status_value\": \"pre\",\n" +
                    "                \"list\": [\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题777\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成7单，活动奖励77元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"http://img.sccnn.com/bimg/338/25635.jpg\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题888\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成8单，活动奖励88元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题999\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成9单，活动奖励99元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "}";

    /**
     * A second sample payload that differs from SAMPLE_JSON in having no sort_weight key and a
     * banner_card whose value is a single object with jump_url and image_url keys instead of an
     * array of image, link and linkType entries; its head and card_groups match the first sample,
     * with two groups of six and three cards.
     */
    static String SAMPLE_JSON_2 =
            "{\n" +
                    "    \"errno\": 0,\n" +
                    "    \"errmsg\": \"\",\n" +
                    "    \"data\": {\n" +
                    "        \"head\": {\n" +
                    "            \"jump_url\": \"https://xxx/abc?some_key=some_value...\",\n" +
                    "            \"jump_text\": \"全部\",\n" +
                    "            \"title\": \"奖励活动(测试)\"\n" +
                    "        },\n" +
                    "        \"banner_card\": {\n" +
                    "            \"jump_url\": \"https://xxx/abc?some_key=some_value...\",\n" +
                    "            \"image_url\": \"http://hbimg.b0.upaiyun.com/55d8ca2ab31baf0ebc59a72d22d05b39f37e0d5ab2bd-UnHHwh_fw658\"\n" +
                    "        },\n" +
                    "        \"card_groups\": [\n" +
                    "            {\n" +
                    "                \"status_text\": \"进行中...（测试）\",\n" +
                    "                \"status_value\": \"ing\",\n" +
                    "                \"list\": [\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题111\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成11单，活动奖励11元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"进行中\",\n" +
                    "                            \"value\": \"ing\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"http://img.sccnn.com/bimg/338/25635.jpg\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题222\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成22单，活动奖励22元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"texts\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 1,\n" +
                    "                            \"text\": \"可以参加\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"point\",\n" +
                    "                            \"unit_text\": \"积分\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题333\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成33单，活动奖励33元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"已结束\",\n" +
                    "                            \"value\": \"end\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                            \"desc\": \"已达成目标\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题444\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成4单，活动奖励4元，完成44单，活动奖励44元哈哈哈哈哈哈哈哈哈哈哈哈哈哈哈\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"进行中\",\n" +
                    "                            \"value\": \"ing\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.04\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.05\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.06\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.07\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.08\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.09\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 1,\n" +
                    "                            \"text\": \"可以参加\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"http://img.sccnn.com/bimg/338/25635.jpg\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题555\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成5单，活动奖励55元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"已结束\",\n" +
                    "                            \"value\": \"end\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题666\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成6单，活动奖励666wesdjfirutyhiyu非你不就是死活\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"status_text\": \"待开始\",\n" +
                    "                \"status_value\": \"pre\",\n" +
                    "                \"list\": [\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题777\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成7单，活动奖励77元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"http://img.sccnn.com/bimg/338/25635.jpg\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题888\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成8单，活动奖励88元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"progress_data\": {\n" +
                    "                            \"tpl\": \"sign_in\",\n" +
                    "                            \"dates\": [\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.02\",\n" +
                    "                                    \"status\": 0\n" +
                    "                                },\n" +
                    "                                {\n" +
                    "                                    \"text\": \"12.03\",\n" +
                    "                                    \"status\": 1\n" +
                    "                                }\n" +
                    "                            ],\n" +
                    "                            \"texts\": [\n" +
                    "                               \"完成进度5/5单\"\n" +
                    "                            ]\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    },\n" +
                    "                    {\n" +
                    "                        \"title\": \"活动标题999\",\n" +
                    "                        \"icon_url\": \"http://b-ssl.duitang.com/uploads/item/201707/24/20170724111940_ckKW2.thumb.700_0.jpeg\",\n" +
                    "                        \"desc_text\": \"完成9单，活动奖励99元\",\n" +
                    "                        \"card_type\": \"\",\n" +
                    "                        \"status_info\": {\n" +
                    "                            \"text\": \"即将开始\",\n" +
                    "                            \"value\": \"pre\"\n" +
                    "                        },\n" +
                    "                        \"join_condition\": {\n" +
                    "                            \"status\": 0,\n" +
                    "                            \"text\": \"暂不符合参与条件\"\n" +
                    "                        },\n" +
                    "                        \"now_reward\": {\n" +
                    "                            \"icon_url\": \"\",\n" +
                    "                            \"desc\": \"已累积\",\n" +
                    "                            \"type\": \"cash\",\n" +
                    "                            \"unit_text\": \"元\",\n" +
                    "                            \"amount\": \"60.2\"\n" +
                    "                        },\n" +
                    "                        \"time_info\": {\n" +
                    "                            \"full_time_text\": \"活动时间 2019.01.02 - 2019.02.03...\",\n" +
                    "                            \"short_time_text\": \"15:00:00结束\"\n" +
                    "                        },\n" +
                    "                        \"biz_external\": {\n" +
                    "                            \"jump_url\": \"www.xx.com?activity_id=253&some_key=some_value\",\n" +
                    "                            \"finish_pic_url\": \"\"\n" +
                    "                        }\n" +
                    "                    }\n" +
                    "                ]\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }\n" +
                    "}";

    /**
     * Gson target for the data object; each field is filled from its annotated key, and a key
     * absent from the payload leaves the field null, so consumers must null-check every field
     * before use. Both sample payloads omit newcommer_activity, web_card and h5_card, so those
     * three fields stay null when either sample is parsed.
     */
    public static class RewardData {

        /**
         * Raw header as parsed, possibly null; Header.withDefaultTitle accepts this value as it
         * is, null included, and hands back a header that always has a title.
         */
        @SerializedName("head")
        public Header head; // 头部 "奖励活动" "全部"

        /**
         * Per-section weights; in SAMPLE_JSON they are head 10, card_groups 9, banner_card 2 and
         * broadcast 0, while SAMPLE_JSON_2 has no sort_weight key and leaves this field null.
         */
        @SerializedName("sort_weight")
        public SortWeight sortWeight; // 卡片排序权重

        /**
         * Groups in payload order; callers can drop groups through RewardGroup.isInactive or
         * RewardGroup.localizeTitle, both of which treat any status_value other than ing or pre as
         * having no state.
         */
        @SerializedName("card_groups")
        public List<RewardGroup> cardGroups; // 卡片组: 正在进行 待开始

        /**
         * Banner entries in payload order, each carrying image, link and linkType; an entry whose
         * image is empty can be found with BannerItem.isImageUrlEmpty before it is handed to a
         * banner view.
         */
        @SerializedName("banner_card")
        public List<BannerItem> banners; // banner卡片

        /**
         * Read from the key spelled newcommer_activity; the annotation fixes the key, so renaming
         * the Java field is harmless, but editing the key string would stop Gson from filling this
         * field.
         */
        @SerializedName("newcommer_activity")
        public NewDriverActivity newDriverActivity;

        /**
         * List of WebCard read from the web_card key; the Java name differs from the key, so
         * search by the key string when tracing where a payload value lands.
         */
        @SerializedName("web_card")
        public List<WebCard> rewardCards;

        /**
         * Uses the same NewDriverActivity shape as newcommer_activity but as a list, so each
         * element carries its own header and cards_list, and isEmpty and fillDefaults must be
         * applied per element.
         */
        @SerializedName("h5_card")
        public List<NewDriverActivity> h5CardArea;

        /**
         * Holds one int weight per section key; a missing key leaves its field at Java's default
         * 0, which cannot be told apart from an explicit 0 such as broadcast in SAMPLE_JSON. Its
         * HomeCard methods return fixed answers that never depend on these weights.
         */
        public static final class SortWeight implements HomeCard {
            @SerializedName("banner_card")
            public int bannerCard;

            @SerializedName("broadcast")
            public int broadcast;

            @SerializedName("card_groups")
            public int cardGroups;

            @SerializedName("head")
            public int head;

            /**
             * These four getters return the parsed weights unchanged, with no defaulting, range
             * check or tie-breaking, so equal or negative weights pass through exactly as sent.
             */
            public int getHead() {
                return head;
            }

            public int getCardGroups() {
                return cardGroups;
            }

            public int getBannerCard() {
                return bannerCard;
            }

            public int getBroadcast() {
                return broadcast;
            }

            /**
             * Always -1 whatever weights were parsed, so if this object is itself ordered among
             * other HomeCard values, its own position comes from this constant and not from the
             * fields above.
             */
            @Override
            public int getSortValue() {
                return -1;
            }

            /**
             * Carries no extra payload; a caller reading getExtra on this card gets null and has
             * to handle that.
             */
            @Override
            public Object getExtra() {
                return null;
            }

            /**
             * Every instance returns the same empty key, so two SortWeight objects cannot be told
             * apart by key.
             */
            @Override
            public String getKey() {
                return "";
            }
        }

        /**
         * One titled group of activity cards; the status_value code is turned into an int state on
         * first use and cached in bizState, and the group is itself an adapter Item so its row can
         * sit in the same list as the rows of its ActivityItem cards.
         */
        public static final class RewardGroup implements Item {
            public static final String TAG = "t";

            /**
             * STATE_NONE covers every status_value other than ing and pre, including null and end;
             * localizeTitle returns null and isInactive returns true for such groups. The -1 start
             * value of bizState lies outside these three and means not yet computed.
             */
            public static final int STATE_NONE = 0;
            public static final int STATE_ON_GOING = 1;
            public static final int STATE_PRE = 2;

            /**
             * group的状态码
             *
             * @see RewardGroup#STATE_ON_GOING
             * @see RewardGroup#STATE_PRE
             */
            private int bizState = -1;

            // 分组标题 "进行中" "即将开始"
            @SerializedName("status_text")
            public String title;

            // 分组状态 "ing" "pre"
            @SerializedName("status_value")
            private String type;

            /**
             * Cards of this group in payload order; a null or empty list makes isInactive true
             * whatever the state, and equals compares these lists element by element through
             * ActivityItem.equals.
             */
            @SerializedName("list")
            public List<ActivityItem> list;

            /**
             * Codes are compared case-sensitively with String.equals, so ING or a value with a
             * trailing space maps to STATE_NONE; ActivityStatus declares its own copies of these
             * strings, so editing one set does not change the other.
             */
            private static final String VALUE_ON_GOING = "ing";  // 进行中
            private static final String VALUE_PRE = "pre";       // 待开始

            /**
             * Compares title, type and list only; bizState is left out because it is derived from
             * type, so a group whose state was already computed still equals a fresh copy.
             * localizeTitle can overwrite title, so a group compared before and after that call
             * may no longer be equal.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RewardGroup)) {
                    return false;
                }
                RewardGroup other = (RewardGroup) obj;
                return Objects.equals(title, other.title) && Objects.equals(type, other.type) && Objects.equals(list, other.list);
            }

            /**
             * Hashes exactly the three fields equals compares, which keeps the equals and hashCode
             * contract; a field added to equals has to be added here as well.
             */
            @Override
            public int hashCode() {
                return Objects.hash(title, type, list);
            }

            /**
             * Prints bizState as currently cached, so it shows -1 until getBizState has run on
             * this instance, even when type is already set.
             */
            @Override
            public String toString() {
                return "Group{" +
                        "title='" + title + '\'' +
                        ", type='" + type + '\'' +
                        ", list=" + list +
                        ", bizState=" + bizState +
                        '}';
            }

            /**
             * 标题为空时设置默认文字
             *
             * @param group in
             * @return in, 无效分组返回null
             */
            public static RewardGroup localizeTitle(RewardGroup group) {
                // A null group or a group with no state comes back as null, so a caller can map a
                // list through this method and drop the null results; the getBizState call here
                // also fills the bizState cache as a side effect.
                if (group == null || group.getBizState() == STATE_NONE) {
                    return null;
                }
                // Only an empty title is replaced and a title sent in the payload is kept as is.
                // Example: status_value pre with an empty status_text gives STATE_PRE, so the
                // about-to-start string resource is loaded and stored in title.
                if (StringUtils.isEmpty(group.title)) {
                    // Only STATE_ON_GOING and STATE_PRE can reach this line because STATE_NONE
                    // returned early, so any state that is not on-going is treated as pre here.
                    int textRes = group.getBizState() == STATE_ON_GOING ? R.string.reward_status_on_going
                            : R.string.reward_status_about_to_start;
                    // Loads the text through the context held by ContextProviderService, so that
                    // provider must have a context when this runs; the group is changed in place,
                    // and every holder of this object sees the new title.
                    group.title = ContextProviderService.getInstance().getContext()
                            .getResources().getString(textRes);
                }
                // Returns the same instance it was given, now with a title, rather than a new
                // object.
                return group;
            }

            /**
             * Maps type to a state once and caches it: ing gives 1, pre gives 2, and anything
             * else, null included, gives 0. Because the result is cached, a later change to type
             * would not be seen; type is private with no setter, so in this code only
             * deserialization writes it.
             */
            private int getBizState() {
                // -1 is the not-yet-computed marker and can never be a result, since every branch
                // of the mapping yields 0, 1 or 2.
                if (bizState == -1) {
                    bizState = VALUE_ON_GOING.equals(type) ? STATE_ON_GOING
                            : VALUE_PRE.equals(type) ? STATE_PRE : STATE_NONE;
                }
                return bizState;
            }

            /**
             * Example: a group with status_value end and three cards is inactive because its state
             * is STATE_NONE, and a group with status_value ing and an empty list is inactive too;
             * only a pre or ing group with at least one card is active.
             */
            public boolean isInactive() {
                return null == list || list.isEmpty()
                        || STATE_NONE == getBizState();
            }

            /**
             * Fixed view type for group rows; Header returns 7, this class 8, ActivityItem 9 and
             * WebCard 10, so each of these Item classes has its own number, and changing one means
             * changing any code that switches on it.
             */
            @Override
            public int getViewType() {
                return 8;
            }

            /**
             * Returns the group itself, so the bound row reads title and list straight from this
             * object.
             */
            @Override
            public Object getItem() {
                return this;
            }

            /**
             * One activity card; most fields hold raw JSON values, and Java names do not always
             * match keys: typeText holds the title key and title holds desc_text, so read the
             * annotations when tracing a value from the payload to the screen.
             */
            public static final class ActivityItem implements Item {

                /**
                 * activity_id, display_id, activity_tpl_type and activity_display_type are absent
                 * from both sample payloads, so for those payloads these four fields are null.
                 */
                @SerializedName("activity_id")
                public String activityId;

                @SerializedName("display_id")
                public String displayId;

                @SerializedName("activity_tpl_type")
                public String activityType;

                @SerializedName("activity_display_type")
                public String activityDisplayType;

                /**
                 * Read from card_type, not from progress_data.tpl; every sample card sends an
                 * empty card_type, so getTemplateType yields TYPE_DEFAULT for all of them.
                 */
                @SerializedName("card_type")
                private String type;

                /**
                 * Cached result of getTemplateType, -1 until first computed; equals, hashCode and
                 * toString read this field directly rather than through the getter, so they see -1
                 * on an instance whose getter has not yet run.
                 */
                private int templateType = -1;

                /**
                 * getTemplateType matches sign_in only; default, an empty string, null and any
                 * other code all map to TYPE_DEFAULT.
                 */
                private static final String TPL_SIGN_IN = "sign_in";
                private static final String TPL_DEFAULT = "default";

                /**
                 * Example: card_type sign_in gives 2 (TYPE_SIGN_IN) and an empty card_type gives 1
                 * (TYPE_DEFAULT); the value is computed on the first call and reused on every
                 * later call.
                 */
                public int getTemplateType() {
                    if (templateType == -1) {
                        templateType = TPL_SIGN_IN.equals(type) ? TYPE_SIGN_IN : TYPE_DEFAULT;
                    }
                    return templateType;
                }

                /**
                 * The values 1 and 2 never collide with the -1 cache marker; they share numbers
                 * with ActivityProgress.TYPE_TEXTS and TYPE_SIGN_IN, but those come from a
                 * different key, so keep the two sets apart.
                 */
                public static final int TYPE_DEFAULT = 1;
                public static final int TYPE_SIGN_IN = 2;

                /**
                 * Card icon from icon_url; the Reward under now_reward has its own icon_url, which
                 * is a separate field and may differ.
                 */
                @SerializedName("icon_url")
                public String typeIconUrl;

                /**
                 * Holds the value of the JSON title key, not desc_text; use this field when the
                 * card headline is needed.
                 */
                @SerializedName("title")
                public String typeText;

                /**
                 * Holds desc_text, not the title key, so the Java name title here means the card's
                 * description line.
                 */
                @SerializedName("desc_text")
                public String title;

                /**
                 * Null when status_info is absent, so callers must null-check it before calling
                 * getState.
                 */
                @SerializedName("status_info")
                public ActivityStatus status;

                /**
                 * Absent from some sample cards, for example the sixth card of the first group and
                 * the last card of the second, so this is null there and progress views must cope
                 * with a missing value.
                 */
                @SerializedName("progress_data")
                public ActivityProgress progress;

                /**
                 * Joinability as sent; when the nested status key is missing, JoinCondition.type
                 * stays 0, which equals STATUS_NOT_JOINABLE, so absence reads as not joinable.
                 */
                @SerializedName("join_condition")
                public JoinCondition joinCondition;

                /**
                 * Missing from the sixth card of the first sample group, which leaves this null;
                 * callers must null-check before reading the amount or type.
                 */
                @SerializedName("now_reward")
                public Reward reward;

                /**
                 * Despite its name this holds the time_info block with two display strings; no
                 * date or time value is parsed from it.
                 */
                @SerializedName("time_info")
                public TimeInfo date;

                /**
                 * The biz_external block; getJumpUrl reads its jump link, and a missing block
                 * makes that getter return null.
                 */
                @SerializedName("biz_external")
                public BizInfo bizInfo;

                /**
                 * order_type is read here but takes no part in equals, hashCode or toString, so
                 * two items that differ only in it compare equal and print the same.
                 */
                @SerializedName("order_type")
                public String orderType;

                /**
                 * Returns null both when biz_external is missing and when it carries no jump_url,
                 * so a caller cannot tell those two cases apart from the result.
                 */
                public String getJumpUrl() {
                    return bizInfo != null ? bizInfo.jumpUrl : null;
                }

                /**
                 * Compares every annotated field except orderType, plus the cached templateType,
                 * with nested objects compared through their own equals, so two fresh parses of
                 * the same card compare equal.
                 */
                @Override
                public boolean equals(Object obj) {
                    if (this == obj) {
                        return true;
                    }
                    if (!(obj instanceof ActivityItem)) {
                        return false;
                    }
                    ActivityItem other = (ActivityItem) obj;
                    return templateType == other.templateType
                            && Objects.equals(activityId, other.activityId)
                            && Objects.equals(displayId, other.displayId)
                            && Objects.equals(activityType, other.activityType)
                            && Objects.equals(activityDisplayType, other.activityDisplayType)
                            && Objects.equals(type, other.type)
                            && Objects.equals(typeText, other.typeText)
                            && Objects.equals(typeIconUrl, other.typeIconUrl)
                            && Objects.equals(title, other.title)
                            && Objects.equals(status, other.status)
                            && Objects.equals(progress, other.progress)
                            && Objects.equals(joinCondition, other.joinCondition)
                            && Objects.equals(reward, other.reward)
                            && Objects.equals(date, other.date)
                            && Objects.equals(bizInfo, other.bizInfo);
                }

                /**
                 * Hashes the same fields equals compares, in a different order that does not
                 * affect the contract; orderType is left out of both.
                 */
                @Override
                public int hashCode() {
                    return Objects.hash(activityId, displayId, activityType, activityDisplayType, type, templateType, typeText,
                            typeIconUrl, title, status, progress, joinCondition, reward, date, bizInfo);
                }

                /**
                 * Prints templateType under the label typeValue, showing the cached value or -1;
                 * orderType is not printed.
                 */
                @Override
                public String toString() {
                    return "Item{" +
                            "activityId='" + activityId + '\'' +
                            ", displayId='" + displayId + '\'' +
                            ", activityType='" + activityType + '\'' +
                            ", activityDisplayType='" + activityDisplayType + '\'' +
                            ", type='" + type + '\'' +
                            ", typeValue=" + templateType +
                            ", typeText='" + typeText + '\'' +
                            ", typeIconUrl='" + typeIconUrl + '\'' +
                            ", title='" + title + '\'' +
                            ", status=" + status +
                            ", progress=" + progress +
                            ", joinCondition=" + joinCondition +
                            ", reward=" + reward +
                            ", date=" + date +
                            ", bizInfo=" + bizInfo +
                            '}';
                }

                /**
                 * Fixed view type for activity card rows, distinct from the group row's 8.
                 */
                @Override
                public int getViewType() {
                    return 9;
                }

                /**
                 * Returns the card itself, so the bound row reads every field straight from this
                 * object.
                 */
                @Override
                public Object getItem() {
                    return this;
                }

                /**
                 * Progress block for one card: tpl selects the layout, texts feeds the text layout
                 * and dates feeds the sign-in timeline. Unlike getTemplateType, getTplType is not
                 * cached and is recomputed from tpl on every call.
                 */
                public static final class ActivityProgress {

                    /**
                     * Read from tpl; private with no setter, so in this code only deserialization
                     * fills it.
                     */
                    @SerializedName("tpl")
                    private String type;

                    /**
                     * Lines of progress text; null if texts is absent, and its length is not tied
                     * to the length of dates.
                     */
                    @SerializedName("texts")
                    public List<String> texts;

                    /**
                     * Timeline entries in payload order; the samples send from two to eight
                     * entries, and labels repeat within one list, so the label is not a unique
                     * key.
                     */
                    @SerializedName("dates")
                    public List<ProgressDate> dates;

                    /**
                     * getTplType tests sign_in only; texts, null and any unknown code all yield
                     * TYPE_TEXTS.
                     */
                    private static final String TPL_SIGN_IN = "sign_in"; // 时间轴
                    private static final String TPL_TEXTS = "texts"; // 文案进展
                    /**
                     * These values come from progress_data.tpl, while ActivityItem's types come
                     * from card_type, and the two can disagree: the first sample card has tpl
                     * sign_in, giving 2 here, while its empty card_type gives TYPE_DEFAULT 1 from
                     * getTemplateType.
                     */
                    public static final int TYPE_TEXTS = 1;
                    public static final int TYPE_SIGN_IN = 2;

                    /**
                     * Example: tpl sign_in gives 2, tpl texts gives 1, and a missing tpl also
                     * gives 1.
                     */
                    public int getTplType() {
                        return TPL_SIGN_IN.equals(type) ? TYPE_SIGN_IN : TYPE_TEXTS;
                    }

                    /**
                     * Compares tpl, texts and dates; the lists are compared element by element in
                     * order, so the same entries in a different order are not equal.
                     */
                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof ActivityProgress)) {
                            return false;
                        }
                        ActivityProgress other = (ActivityProgress) obj;
                        return Objects.equals(type, other.type)
                                && Objects.equals(texts, other.texts)
                                && Objects.equals(dates, other.dates);
                    }

                    /**
                     * Hashes the same three fields equals compares.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(type, texts, dates);
                    }

                    /**
                     * Prints the raw tpl string under the label type, not the int from getTplType.
                     */
                    @Override
                    public String toString() {
                        return "Progress{" +
                                "type='" + type + '\'' +
                                ", texts=" + texts +
                                ", dates=" + dates +
                                '}';
                    }

                    /**
                     * One entry on the sign-in timeline: a display label and an int status taken
                     * from the payload as is.
                     */
                    public static final class ProgressDate {

                        /**
                         * Display label only; nothing here parses it as a date or checks its
                         * format.
                         */
                        @SerializedName("text")
                        public String text;

                        /**
                         * Read from status; a missing key leaves 0, which is STATUS_PENDING, so an
                         * entry without a status reads as not done. Values outside 0 to 2 are kept
                         * without a check.
                         */
                        @SerializedName("status")
                        public int type;

                        public static final int STATUS_PENDING = 0; // 未完成
                        public static final int STATUS_DONE = 1;    // 已完成
                        public static final int STATUS_EXPIRED = 2; // 过期

                        /**
                         * Equal when status and label both match; the samples contain entries with
                         * the same label and status in one list, and these are equal, so putting
                         * dates into a set or map would merge them.
                         */
                        @Override
                        public boolean equals(Object obj) {
                            if (this == obj) {
                                return true;
                            }
                            if (!(obj instanceof ProgressDate)) {
                                return false;
                            }
                            ProgressDate other = (ProgressDate) obj;
                            return type == other.type && Objects.equals(text, other.text);
                        }

                        /**
                         * Hashes the same two fields equals compares.
                         */
                        @Override
                        public int hashCode() {
                            return Objects.hash(type, text);
                        }

                        /**
                         * Prints the numeric status and the label, with no mapping to the named
                         * status constants.
                         */
                        @Override
                        public String toString() {
                            return "Date{" +
                                    "type=" + type +
                                    ", text='" + text + '\'' +
                                    '}';
                        }
                    }
                }

                /**
                 * Status of one card: a display text plus a code that getState turns into an int
                 * on every call, with no cache.
                 */
                public static final class ActivityStatus {

                    @SerializedName("text")
                    public String text;

                    /**
                     * Read from value; private with no setter, so only getState exposes it, and
                     * only as an int.
                     */
                    @SerializedName("value")
                    private String type;

                    /**
                     * getState tests ing and pre only; end falls through to STATE_NONE together
                     * with null and unknown codes, so ended and unknown cards cannot be told apart
                     * by state.
                     */
                    private static final String VALUE_ON_GOING = "ing";  // 进行中
                    private static final String VALUE_PRE = "pre";       // 待开始
                    private static final String VALUE_END = "end";       // 已结束

                    /**
                     * Same numbers as RewardGroup's states but declared separately, so a change to
                     * one set does not reach the other.
                     */
                    public static final int STATE_NONE = 0;     // other
                    public static final int STATE_ON_GOING = 1; // on going
                    public static final int STATE_PRE = 2;      // pre

                    /**
                     * Example: value ing gives 1, pre gives 2, end gives 0; the result is computed
                     * fresh on each call.
                     */
                    public int getState() {
                        return VALUE_ON_GOING.equals(type) ? STATE_ON_GOING
                                : VALUE_PRE.equals(type) ? STATE_PRE : STATE_NONE;
                    }

                    /**
                     * Compares the display text and the raw code string, not the int state, so two
                     * statuses with different unknown codes are not equal even though both map to
                     * STATE_NONE.
                     */
                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof ActivityStatus)) {
                            return false;
                        }
                        ActivityStatus other = (ActivityStatus) obj;
                        return Objects.equals(text, other.text) && Objects.equals(type, other.type);
                    }

                    /**
                     * Hashes the same two fields equals compares.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(text, type);
                    }

                    @Override
                    public String toString() {
                        return "Status{" +
                                "text='" + text + '\'' +
                                ", type='" + type + '\'' +
                                '}';
                    }
                }

                /**
                 * Whether the card can be joined, with the text to show for that case.
                 */
                public static final class JoinCondition {

                    /**
                     * Read from status; a missing key gives 0, which equals STATUS_NOT_JOINABLE,
                     * and other numbers are kept without a check.
                     */
                    @SerializedName("status")
                    public int type;

                    @SerializedName("text")
                    public String text;

                    /**
                     * The samples pair 0 with one text and 1 with another, so the flag and its
                     * text arrive together and are not derived from each other here.
                     */
                    public static final int STATUS_NOT_JOINABLE = 0;
                    public static final int STATUS_JOINABLE = 1;

                    /**
                     * Compares the int status and the text; two conditions with the same flag but
                     * different text are not equal.
                     */
                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof JoinCondition)) {
                            return false;
                        }
                        JoinCondition other = (JoinCondition) obj;
                        return type == other.type && Objects.equals(text, other.text);
                    }

                    /**
                     * Hashes the same two fields equals compares.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(type, text);
                    }

                    @Override
                    public String toString() {
                        return "JoinCondition{" +
                                "type=" + type +
                                ", text='" + text + '\'' +
                                '}';
                    }
                }

                /**
                 * The reward accumulated on a card; only type is private and turned into an int,
                 * while the amount and unit stay as sent.
                 */
                public static final class Reward {

                    /**
                     * The reward kind is read from the "type" key of now_reward.
                     */
                    @SerializedName("type")
                    private String type;

                    /**
                     * Only cash maps to TYPE_CASH (1); point, null and any other code map to
                     * TYPE_POINT (0). Example: type cash gives 1 and type point gives 0, so a
                     * now_reward without a type shows as points, not cash. Recomputed on every
                     * call.
                     */
                    public int getRewardType() {
                        return VALUE_CASH.equals(type) ? TYPE_CASH : TYPE_POINT;
                    }

                    /**
                     * getRewardType compares against cash only, case-sensitively; point is reached
                     * through the else branch rather than a direct match.
                     */
                    private static final String VALUE_CASH = "cash";
                    private static final String VALUE_POINT = "point";
                    public static final int TYPE_POINT = 0;
                    public static final int TYPE_CASH = 1;

                    /**
                     * Reward icon; empty in most sample cards and set in one, so callers have to
                     * handle an empty value.
                     */
                    @SerializedName("icon_url")
                    public String iconUrl;

                    @SerializedName("desc")
                    public String desc;

                    /**
                     * amount is kept as a string, such as 60.2 in the samples; nothing here parses
                     * it, so formatting and arithmetic are left to callers and a non-numeric
                     * amount survives deserialization unchanged.
                     */
                    @SerializedName("amount")
                    public String value;

                    /**
                     * Unit label sent with the amount; it is independent of getRewardType, which
                     * looks only at type, so the two can disagree if the payload does.
                     */
                    @SerializedName("unit_text")
                    public String valueUnit;

                    /**
                     * Compares the raw type string and the four display fields, so two rewards
                     * with different unknown types are not equal even though both map to
                     * TYPE_POINT.
                     */
                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof Reward)) {
                            return false;
                        }
                        Reward other = (Reward) obj;
                        return Objects.equals(type, other.type)
                                && Objects.equals(iconUrl, other.iconUrl)
                                && Objects.equals(desc, other.desc)
                                && Objects.equals(value, other.value)
                                && Objects.equals(valueUnit, other.valueUnit);
                    }

                    /**
                     * Hashes the same five fields equals compares.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(type, iconUrl, desc, value, valueUnit);
                    }

                    @Override
                    public String toString() {
                        return "Reward{" +
                                "type='" + type + '\'' +
                                ", iconUrl='" + iconUrl + '\'' +
                                ", desc='" + desc + '\'' +
                                ", value='" + value + '\'' +
                                ", valueUnit='" + valueUnit + '\'' +
                                '}';
                    }
                }

                /**
                 * Two preformatted time strings from time_info; no time values are parsed or
                 * compared.
                 */
                public static final class TimeInfo {

                    /**
                     * The long display text from full_time_text.
                     */
                    @SerializedName("full_time_text")
                    public String activityTime;

                    /**
                     * The short display text from short_time_text.
                     */
                    @SerializedName("short_time_text")
                    public String activityStatusTime;

                    /**
                     * Compares both strings, so any change in either display text makes two values
                     * unequal.
                     */
                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof TimeInfo)) {
                            return false;
                        }
                        TimeInfo other = (TimeInfo) obj;
                        return Objects.equals(activityTime, other.activityTime)
                                && Objects.equals(activityStatusTime, other.activityStatusTime);
                    }

                    @Override
                    public int hashCode() {
                        return Objects.hash(activityTime, activityStatusTime);
                    }

                    /**
                     * Prints under the label Date, the same label ProgressDate uses, so log lines
                     * from the two classes look alike.
                     */
                    @Override
                    public String toString() {
                        return "Date{" +
                                "activityTime='" + activityTime + '\'' +
                                ", activityStatusTime='" + activityStatusTime + '\'' +
                                '}';
                    }
                }

                /**
                 * Extra business fields for a card, including its jump link and finish image.
                 */
                public static final class BizInfo {

                    /**
                     * Read from finish_pic_url; the samples send either an image address or an
                     * empty string, so callers must treat an empty value as no image.
                     */
                    @SerializedName("finish_pic_url")
                    public String finishIconUrl;

                    /**
                     * Source for ActivityItem.getJumpUrl; returned as sent, with no check of its
                     * form.
                     */
                    @SerializedName("jump_url")
                    public String jumpUrl;

                    /**
                     * reservation_background, reservation_tag and title_icon use Java names
                     * matching their keys, are absent from both samples, and take no part in
                     * equals, hashCode or toString.
                     */
                    @SerializedName("reservation_background")
                    public String reservation_background;
                    @SerializedName("reservation_tag")
                    public String reservation_tag;
                    @SerializedName("title_icon")
                    public String title_icon;

                    /**
                     * Compares jumpUrl and finishIconUrl only, so two blocks that differ only in
                     * the reservation fields are equal.
                     */
                    @Override
                    public boolean equals(Object obj) {
                        if (this == obj) {
                            return true;
                        }
                        if (!(obj instanceof BizInfo)) {
                            return false;
                        }
                        BizInfo other = (BizInfo) obj;
                        return Objects.equals(jumpUrl, other.jumpUrl) && Objects.equals(finishIconUrl, other.finishIconUrl);
                    }

                    /**
                     * Hashes the same two fields equals compares.
                     */
                    @Override
                    public int hashCode() {
                        return Objects.hash(jumpUrl, finishIconUrl);
                    }

                    @Override
                    public String toString() {
                        return "BizInfo{" +
                                "jumpUrl='" + jumpUrl + '\'' +
                                ", finishIconUrl='" + finishIconUrl + '\'' +
                                '}';
                    }
                }
            }
        }

        /**
         * The section header row with a title and an optional jump text and link; it is also
         * nested inside NewDriverActivity.
         */
        public static final class Header implements Item {
            @SerializedName("title")
            public String title; // 头部标题 "奖励活动"

            @SerializedName("jump_text")
            public String jumpText; // "全部"

            /**
             * Link for the jump text; may be null when the payload sends none.
             */
            @SerializedName("jump_url")
            public String jumpUrl;

            /**
             * Never returns null: a null head becomes a new Header, and an empty title is filled
             * from the reward_list_header_title string resource. jumpText and jumpUrl are left as
             * they came, so a newly created header has both null, and a passed header is changed
             * in place.
             */
            public static Header withDefaultTitle(Header head) {
                if (null == head) {
                    head = new Header();
                }
                if (StringUtils.isEmpty(head.title)) {
                    // Reads the string through the context held by ContextProviderService, so that
                    // provider must have a context when this runs.
                    head.title = ContextProviderService.getInstance().getContext()
                            .getString(R.string.reward_list_header_title);
                }
                return head;
            }

            /**
             * Compares all three fields, so a header whose title was filled by withDefaultTitle no
             * longer equals an untouched copy.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Header)) {
                    return false;
                }
                Header other = (Header) obj;
                return Objects.equals(title, other.title)
                        && Objects.equals(jumpText, other.jumpText)
                        && Objects.equals(jumpUrl, other.jumpUrl);
            }

            /**
             * Hashes the same three fields equals compares.
             */
            @Override
            public int hashCode() {
                return Objects.hash(title, jumpText, jumpUrl);
            }

            @Override
            public String toString() {
                return "Head{" +
                        "title='" + title + '\'' +
                        ", jumpText='" + jumpText + '\'' +
                        ", jumpUrl='" + jumpUrl + '\'' +
                        '}';
            }

            /**
             * Fixed view type for the header row, distinct from the group, card and web card
             * types.
             */
            @Override
            public int getViewType() {
                return 7;
            }

            /**
             * Returns the header itself for binding.
             */
            @Override
            public Object getItem() {
                return this;
            }
        }

        /**
         * One banner for HhBannerView: getImageUrl supplies the image, while the jump and tracking
         * fields travel with it for the code that handles clicks and impressions.
         */
        public static final class BannerItem implements HhBannerView.Banner {

            /**
             * Read from image; the samples use image, link and linkType in banner_card entries.
             */
            @SerializedName("image")
            public String imgUrl;

            @SerializedName("link")
            public String jumpUrl;

            /**
             * Stored as sent; nothing here checks it against the two values named in the comment,
             * so other strings pass through.
             */
            @SerializedName("linkType")
            public String jumpUrlType;  // "h5" "applets"

            /**
             * Free-form map from log_data; values keep whatever types Gson picks for Object, such
             * as Double for JSON numbers, and the field is null when the key is absent.
             */
            @SerializedName("log_data")
            public HashMap<String, Object> logData;

            /**
             * Addresses under imp_tracks, null when the key is absent as in both samples.
             */
            @SerializedName("imp_tracks")
            public ArrayList<String> impTracks;

            /**
             * Addresses under click_tracks, null when the key is absent as in both samples.
             */
            @SerializedName("click_tracks")
            public ArrayList<String> clickTracks;

            /**
             * Mutable flag starting false; having no annotation, Gson maps it by field name from a
             * hasReportError key, and it is left out of equals and hashCode though toString prints
             * it, so banners that differ only in this flag are equal.
             */
            public boolean hasReportError = false;

            /**
             * Compares the six payload fields and ignores hasReportError.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof BannerItem)) {
                    return false;
                }
                BannerItem other = (BannerItem) obj;
                return Objects.equals(imgUrl, other.imgUrl)
                        && Objects.equals(jumpUrl, other.jumpUrl)
                        && Objects.equals(jumpUrlType, other.jumpUrlType)
                        && Objects.equals(logData, other.logData)
                        && Objects.equals(impTracks, other.impTracks)
                        && Objects.equals(clickTracks, other.clickTracks);
            }

            /**
             * Hashes the same six fields equals compares.
             */
            @Override
            public int hashCode() {
                return Objects.hash(imgUrl, jumpUrl, jumpUrlType, logData, impTracks, clickTracks);
            }

            @Override
            public String toString() {
                return "Banner{" +
                        "imgUrl='" + imgUrl + '\'' +
                        ", jumpUrl='" + jumpUrl + '\'' +
                        ", jumpUrlType='" + jumpUrlType + '\'' +
                        ", logData=" + logData +
                        ", impTracks=" + impTracks +
                        ", clickTracks=" + clickTracks +
                        ", hasReportError=" + hasReportError +
                        '}';
            }

            /**
             * Returns imgUrl unchanged, so a missing or empty image reaches the banner view as is;
             * isImageUrlEmpty tests for that case.
             */
            @Override
            public String getImageUrl() {
                return imgUrl;
            }

            /**
             * True when StringUtils.isEmpty reports imgUrl empty.
             */
            public boolean isImageUrlEmpty() {
                return StringUtils.isEmpty(imgUrl);
            }
        }

        /**
         * A titled block of WebCard entries, used both for newcommer_activity and for each entry
         * of h5_card; isEmpty and fillDefaults work on this one block.
         */
        public static final class NewDriverActivity {
            @SerializedName("head")
            public Header header; // 头部 "奖励活动" "全部"

            /**
             * Cards read from cards_list in payload order; WebCard does not override equals, so
             * this list compares by card identity.
             */
            @SerializedName("cards_list")
            public List<WebCard> cards; // 卡片列表

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NewDriverActivity)) {
                    return false;
                }
                NewDriverActivity other = (NewDriverActivity) obj;
                // Compares header and cards; since WebCard keeps identity equality, two blocks
                // parsed separately from the same payload are not equal unless both card lists are
                // null or empty.
                return Objects.equals(header, other.header)
                        && Objects.equals(cards, other.cards);
            }

            /**
             * Hashes the same two fields equals compares.
             */
            @Override
            public int hashCode() {
                return Objects.hash(header, cards);
            }

            @Override
            public String toString() {
                return "NewDriverActivity{" +
                        "header=" + header +
                        ", cards=" + cards +
                        '}';
            }

            /**
             * True when cards_list is missing or has no entries; a block with a header but no
             * cards counts as empty.
             */
            public boolean isEmpty() {
                return null == cards || cards.isEmpty();
            }

            /**
             * After this call header is non-null: it is created if missing, then its title and
             * jump text are set only where they are empty. Unlike Header.withDefaultTitle, the
             * title here is a fixed literal rather than a string resource, and the object is
             * changed in place.
             */
            public void fillDefaults() {
                if (null == header) {
                    header = new Header();
                }
                // 标题: 新人活动
                if (StringUtils.isEmpty(header.title)) {
                    header.title = "新人活动";
                }
                // 文字链接: 全部
                if (!StringUtils.isEmpty(header.jumpUrl)
                        && StringUtils.isEmpty(header.jumpText)) {
                    header.jumpText = "全部";
                }
            }
        }

        /**
         * A card whose content comes from content_url with a ratio from card_ratio. It does not
         * override equals or hashCode, so WebCard objects compare by identity, not by content.
         */
        public static final class WebCard implements Item {

            /**
             * A missing card_ratio leaves 0; nothing here checks for zero or negative values
             * before callers use the ratio.
             */
            @SerializedName("card_ratio")
            public float cardRatio;

            /**
             * Read from content_url; isContentUrlEmpty tests whether it is missing or empty.
             */
            @SerializedName("content_url")
            public String contentUrl;

            /**
             * No annotation, so Gson maps it by field name from a cacheTime key if one is sent;
             * otherwise it starts at 0.
             */
            public long cacheTime;

            public static final String CODE_R = "r";
            public static final String CODE_U = "u";

            public String getContentUrl() {
                return contentUrl;
            }

            public float getCardRatio() {
                return cardRatio;
            }

            /**
             * True when StringUtils.isEmpty reports contentUrl empty.
             */
            public boolean isContentUrlEmpty() {
                return StringUtils.isEmpty(contentUrl);
            }

            /**
             * Fixed view type for web card rows, distinct from the header, group and activity card
             * types.
             */
            @Override
            public int getViewType() {
                return 10;
            }

            /**
             * Returns the card itself, so the bound row reads contentUrl and cardRatio from this
             * object.
             */
            @Override
            public Object getItem() {
                return this;
            }
        }
    }

}
