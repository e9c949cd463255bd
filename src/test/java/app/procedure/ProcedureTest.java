package app.procedure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.greatwall.frame.flow.GreatWallFlow;
import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import report.ReportManager;

@RunWith(RobolectricTestRunner.class)
public class ProcedureTest {

    @Test
    public void flowFindsRegisteredProcedureByAliasAndReportsUnderStepAndNextStep() throws Exception {
        int before = ReportManager.getInstance().getReports().size();
        JSONObject response = new JSONObject().put("ok", 1);
        assertTrue(GreatWallFlow.finishStep("FACE_SDK_PROCEDURE", new ProcedureResult(0, "done", null), 200, response));

        List<ReportManager.Report> reports = ReportManager.getInstance().getReports();
        assertEquals(before + 2, reports.size());
        ReportManager.Report result = reports.get(before);
        assertEquals("7", result.stepId);
        assertEquals("done", ((Map<?, ?>) result.params.get("ProcedureResult")).get("message"));
        ReportManager.Report answer = reports.get(before + 1);
        assertEquals("8", answer.stepId);
        assertEquals(200, answer.params.get("code"));
        assertEquals(response.toString(), answer.params.get("result"));
    }

    @Test
    public void unknownAliasHasNoProcedure() {
        assertFalse(GreatWallFlow.finishStep("NO_SUCH_PROCEDURE", new ProcedureResult(), 0, null));
    }

    @Test
    public void dynamicProcedureSendsNullResponseAsEmptyUnderFixedNextStep() {
        int before = ReportManager.getInstance().getReports().size();
        new DynamicProcedure("LIVE").reportResponse(5, null);
        ReportManager.Report r = ReportManager.getInstance().getReports().get(before);
        assertEquals("-2", r.stepId);
        assertEquals("", r.params.get("result"));
    }
}
