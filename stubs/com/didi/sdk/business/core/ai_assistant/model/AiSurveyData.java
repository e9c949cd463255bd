// Stand-in for the AI assistant SDK's data model (com.didi.sdk.business.core.ai_assistant.model):
// a satisfaction survey: whether to show it, its title, options and exit text.
package com.didi.sdk.business.core.ai_assistant.model;

import java.io.Serializable;
import java.util.List;

public class AiSurveyData implements Serializable {
    public boolean show;
    public String title;
    public String exitText;
    public List<AiSurveyOption> options;
}
