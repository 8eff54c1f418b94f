/*
 * Holds a fixed bank of assessment questions and a catalogue of home play games, both built once
 * when the object is first used and grouped by age band and development dimension. The lookup
 * functions only filter these two lists, so results keep the order in which the builders add
 * items. evaluate turns a map of answers (keyed by question id) into per-dimension percentages and
 * an overall score. It then compares them with an optional earlier report and picks up to three
 * games aimed at the weakest dimensions. generateMockReceipt formats a dated four-digit reference
 * string on its own and has no link to the scoring.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.AgeBand
import com.privifen.kidschedulemanager.data.model.AnswerLevel
import com.privifen.kidschedulemanager.data.model.AssessmentQuestion
import com.privifen.kidschedulemanager.data.model.DevAssessmentReport
import com.privifen.kidschedulemanager.data.model.DevDimension
import com.privifen.kidschedulemanager.data.model.PlayGameItem
import com.privifen.kidschedulemanager.data.model.SyncState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

/**
 * 综合发育测评题库、评分与配套家庭玩法。
 */
object DevelopmentAssessmentEngine {

    const val CARE_DISCLAIMER =
        "仅供家庭日常育儿参考，不构成医疗诊断，如有发育迟缓疑虑请咨询儿保医生"

    /**
     * Both catalogues are built eagerly during object initialisation, so the first access to any
     * member pays for building them and later calls reuse the same lists.
     */
    private val allQuestions: List<AssessmentQuestion> = buildQuestions()
    private val allGameItems: List<PlayGameItem> = buildGames()

    /**
     * Counts questions across every age band; with the bands built below that is four bands of
     * twelve, so 48.
     */
    fun allQuestionsCount(): Int = allQuestions.size

    /**
     * Keeps the builder's order within the band, which is three questions per dimension in
     * dimension order for the bands shown; a band with no entries yields an empty list.
     */
    fun questionsFor(ageBand: AgeBand): List<AssessmentQuestion> =
        allQuestions.filter { it.ageBand == ageBand }

    /**
     * Returns the stored list itself rather than a filtered copy.
     */
    fun allGames(): List<PlayGameItem> = allGameItems

    /**
     * A null dimension returns every game for the band; otherwise both band and dimension must
     * match.
     */
    fun gamesFor(ageBand: AgeBand, dimension: DevDimension? = null): List<PlayGameItem> =
        allGameItems.filter {
            it.ageBand == ageBand && (dimension == null || it.dimension == dimension)
        }

    /**
     * Returns the first game with that id, or null for an unknown id.
     */
    fun gameById(id: String): PlayGameItem? = allGameItems.find { it.id == id }

    /**
     * nowMs and reportId defaults are evaluated on each call, so every report gets a fresh UUID
     * and timestamp unless the caller supplies them, for example to get repeatable output.
     */
    fun evaluate(
        ageBand: AgeBand,
        answers: Map<String, AnswerLevel>,
        previousReport: DevAssessmentReport? = null,
        babyId: String = "",
        nowMs: Long = System.currentTimeMillis(),
        reportId: String = UUID.randomUUID().toString()
    ): DevAssessmentReport {
        val questions = questionsFor(ageBand)
        val dimensionScores = DevDimension.values().associateWith { dimension ->
            val questionsInDim = questions.filter { it.dimension == dimension }
            // coerceAtLeast(1) prevents a division by zero when a dimension has no questions in
            // this band; such a dimension then scores 0 and still counts in the overall average.
            val maxPossible = (questionsInDim.size * AnswerLevel.MASTERED.score).coerceAtLeast(1)
            // A question with no entry in answers counts as NOT_YET, and keys that match no
            // question in this band are ignored. For example, if earned is 5 and maxPossible is 6,
            // the score is 83.3%, which rounds to 83.
            val earned = questionsInDim.sumOf { question -> (answers[question.id] ?: AnswerLevel.NOT_YET).score }
            ((earned.toDouble() / maxPossible) * 100).roundToInt().coerceIn(0, 100)
        }
        // The overall score is an unweighted mean of the dimension percentages, not of the raw
        // points. For example, 83, 67, 100 and 50 average to 75.
        val overallScore = dimensionScores.values.average().roundToInt().coerceIn(0, 100)

        // 得分由低到高排列，最弱维度排在最前
        val sortedWeakFirst = dimensionScores.entries.sortedBy { it.value }.map { it.key }
        // associateWith keeps enum declaration order and sortedBy is stable, so when two
        // dimensions tie on the lowest score, the one declared first in DevDimension is reported
        // as weakest.
        val weakestDimension = sortedWeakFirst.first()

        // Each delta is the current score minus the earlier one, so a positive value means
        // improvement; a dimension missing from the earlier report is treated as 0. The earlier
        // report's age band is not compared, so deltas may span two different question sets.
        val deltas = previousReport?.let { prev ->
            DevDimension.values().associateWith { dim ->
                (dimensionScores[dim] ?: 0) - (prev.dimensionScores[dim] ?: 0)
            }
        } ?: emptyMap()
        // Stays null on a first assessment, so callers can tell "no earlier report" apart from a
        // change of 0.
        val overallDelta = previousReport?.let { overallScore - it.overallScore }

        // Games are ordered by how weak their dimension is, with ties kept in catalogue order, and
        // then cut to three. For example, in the 0–6 month band, if COGNITIVE_SELF is weakest and
        // FINE_MOTOR is next, the result is g_0_6_5, g_0_6_6 and g_0_6_3.
        val recommendedGameIds = gamesFor(ageBand)
            .filter { it.dimension in sortedWeakFirst }
            .sortedBy { sortedWeakFirst.indexOf(it.dimension) }
            .take(3)
            .map { it.id }

        // Every new report starts as SyncState.LOCAL_ONLY; previousReportId links it to the report
        // used for the deltas.
        return DevAssessmentReport(
            id = reportId,
            babyId = babyId,
            timestamp = nowMs,
            ageBand = ageBand,
            overallScore = overallScore,
            dimensionScores = dimensionScores,
            previousReportId = previousReport?.id,
            dimensionDeltas = deltas,
            overallDelta = overallDelta,
            weakestDimension = weakestDimension,
            recommendedGameIds = recommendedGameIds,
            syncState = SyncState.LOCAL_ONLY
        )
    }

    /** 生成示例凭证号：SYN-JR-日期-四位序号。 */
    fun generateMockReceipt(
        nowMs: Long = System.currentTimeMillis(),
        sequence: Int = (nowMs % 9000L).toInt() + 1000
    ): String {
        // The date is formatted in the device's default time zone, so the same nowMs can give a
        // different date on devices set to different zones.
        val datePart = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(nowMs))
        // The default sequence is nowMs % 9000 + 1000. For example, nowMs 1234567 gives 1567 +
        // 1000 = 2567. Any value is clamped to 0..9999 and left-padded, so 7 becomes "0007".
        val seq = sequence.coerceIn(0, 9999).toString().padStart(4, '0')
        // With the example above, a nowMs that falls on a day formatted as yyyyMMdd gives
        // SYN-JR-<that date>-2567.
        return "SYN-JR-$datePart-$seq"
    }

    /**
     * Each band has a local helper that prefixes the key with the band (for example "gm_1" becomes
     * "q_0_6_gm_1"), so the same short key is reused across bands without id collisions. The
     * answers map passed to evaluate must use these full ids.
     */
    private fun buildQuestions(): List<AssessmentQuestion> = buildList {
        // ── 0～6 月 ──
        fun add0To6(dim: DevDimension, key: String, title: String, detail: String) {
            // Arguments are passed by position in the order id, band, dimension, title, detail.
            add(AssessmentQuestion("q_0_6_$key", AgeBand.M0_6, dim, title, detail))
        }
        // Within each band, questions are added three per dimension in the same dimension order;
        // questionsFor and the scoring rely only on the dimension field, not on this order.
        add0To6(DevDimension.GROSS_MOTOR, "gm_1", "俯卧抬头 45°–90°", "清醒时俯卧在软垫上，能主动抬起头胸并稳定左右张望")
        add0To6(DevDimension.GROSS_MOTOR, "gm_2", "辅助翻身过渡", "仰卧时听见玩具声响，会尝试向一侧扭转身体翻至侧卧或俯卧")
        add0To6(DevDimension.GROSS_MOTOR, "gm_3", "竖抱稳头不后仰", "竖抱时颈部能稳稳支撑头部，不明显前后晃动")
        add0To6(DevDimension.FINE_MOTOR, "fm_1", "主动伸手抓握摇铃", "在胸前 20cm 处悬挂摇铃，能伸手触碰并握住数秒")
        add0To6(DevDimension.FINE_MOTOR, "fm_2", "双手胸前互握", "仰卧清醒时常把两只小手放到胸前交叉或抓摸衣服")
        add0To6(DevDimension.FINE_MOTOR, "fm_3", "物品换手或送入口中探索", "握住干净硅胶牙胶后会往嘴边送，或尝试另一只手去扶")
        add0To6(DevDimension.LANGUAGE_SOCIAL, "ls_1", "回应照护者微笑", "面对面轻声呼唤昵称时，会注视大人脸庞并报以微笑")
        add0To6(DevDimension.LANGUAGE_SOCIAL, "ls_2", "发出丰富元音咿呀声", "心情愉悦时会发出「啊、哦、咕」等拉长音或起伏音节")
        add0To6(DevDimension.LANGUAGE_SOCIAL, "ls_3", "循声转头寻找", "耳侧 30cm 轻摇铃铛或呼唤名字时，能把头转向声源方向")
        add0To6(DevDimension.COGNITIVE_SELF, "cs_1", "追视缓慢移动的红球", "距眼 25cm 慢速弧形移动彩球，视线能平稳跟随超过 180°")
        add0To6(DevDimension.COGNITIVE_SELF, "cs_2", "观察自己小手脚", "仰卧时好奇盯着举起的小手看，并主动活动手指")
        add0To6(DevDimension.COGNITIVE_SELF, "cs_3", "安抚后情绪逐渐平静", "轻微哭闹时通过拥抱、轻拍或白噪音能在 1–2 分钟内缓和")
        // ── 7～12 月 ──
        fun add7To12(dim: DevDimension, key: String, title: String, detail: String) {
            add(AssessmentQuestion("q_7_12_$key", AgeBand.M7_12, dim, title, detail))
        }
        // Same key scheme as the first band; only the q_7_12_ prefix and the band differ.
        add7To12(DevDimension.GROSS_MOTOR, "gm_1", "无支撑稳坐玩耍", "在爬行垫上能独立坐稳超过 1 分钟，并腾出双手拿玩具")
        add7To12(DevDimension.GROSS_MOTOR, "gm_2", "手膝爬行追逐目标", "把喜欢的球放在前方 1 米处，能协调手膝交替爬过去够取")
        add7To12(DevDimension.GROSS_MOTOR, "gm_3", "扶栏站稳或尝试侧移", "扶着沙发或床沿能自己站起来，并尝试左右挪动小步")
        add7To12(DevDimension.FINE_MOTOR, "fm_1", "拇食指捏取小手指食物", "面对溶豆或小块蒸熟胡萝卜时，能用拇指与食指对捏拾起")
        add7To12(DevDimension.FINE_MOTOR, "fm_2", "双手各拿积木对敲", "左右手各拿一块软积木，能在身前主动碰出响声")
        add7To12(DevDimension.FINE_MOTOR, "fm_3", "食指按压或拨弄开关", "看见玩具按钮、布书拉链或洞洞书时，会伸出食指去戳或拨")
        add7To12(DevDimension.LANGUAGE_SOCIAL, "ls_1", "听懂名字并回头回应", "在旁边轻喊宝宝昵称，能停下手头动作转头看向你")
        add7To12(DevDimension.LANGUAGE_SOCIAL, "ls_2", "发出叠音如 mama/baba", "能发出「ba-ba」「ma-ma」「da-da」等连续重复音节")
        add7To12(DevDimension.LANGUAGE_SOCIAL, "ls_3", "挥手再见或拍手模仿", "大人边说「拜拜/拍拍手」边示范时，会跟着抬手挥动或拍手")
        add7To12(DevDimension.COGNITIVE_SELF, "cs_1", "掀开小方巾找藏起玩具", "当面把摇铃盖在纱巾下露出边角或全盖住，会动手掀开寻找")
        add7To12(DevDimension.COGNITIVE_SELF, "cs_2", "自己抓握手指食物进食", "辅食时间愿意尝试自己抓起软熟食物送进嘴里咀嚼")
        add7To12(DevDimension.COGNITIVE_SELF, "cs_3", "理解「拿给我」简单指令", "伸出手心对宝宝说「把球给妈妈」时，能把手中物品递过来")
        // ── 13～24 月 ──
        fun add13To24(dim: DevDimension, key: String, title: String, detail: String) {
            add(AssessmentQuestion("q_13_24_$key", AgeBand.M13_24, dim, title, detail))
        }
        // Prefix q_13_24_ keeps these ids distinct from the other bands' gm/fm/ls/cs keys.
        add13To24(DevDimension.GROSS_MOTOR, "gm_1", "独立稳步走并自如转弯", "不扶物体可连续独立行走数米，遇到拐角能减速绕开")
        add13To24(DevDimension.GROSS_MOTOR, "gm_2", "蹲下捡玩具后自己站起", "走动中能弯腰或蹲下捡起地上的积木再稳稳起身")
        add13To24(DevDimension.GROSS_MOTOR, "gm_3", "扶手上下矮台阶或踢大球", "牵着大人一只手能迈上矮台阶，或抬脚踢滚动的大软球")
        add13To24(DevDimension.FINE_MOTOR, "fm_1", "叠高 2–4 块大积木", "示范后能把 2–4 块大木块依次垂直叠在一起不轻易倒塌")
        add13To24(DevDimension.FINE_MOTOR, "fm_2", "抓握蜡笔在纸面涂鸦", "握住粗蜡笔能在大白纸上画出点、线或弧形线条")
        add13To24(DevDimension.FINE_MOTOR, "fm_3", "一页页翻看厚纸板绘本", "看绘本时会尝试用手指拨翻硬纸页，而不是整本抓握")
        add13To24(DevDimension.LANGUAGE_SOCIAL, "ls_1", "有意义说出 3–10 个单字词", "能对着对应人或物说出「妈妈、爸爸、水、车、抱」等词")
        add13To24(DevDimension.LANGUAGE_SOCIAL, "ls_2", "用手指指出想要或好奇的物", "看见窗外小狗或想要的绘本，会用食指指向目标并回头看大人")
        add13To24(DevDimension.LANGUAGE_SOCIAL, "ls_3", "模仿简单过家家互动", "会拿着玩具听筒贴耳边，或给小熊喂水、盖被子")
        add13To24(DevDimension.COGNITIVE_SELF, "cs_1", "指认身体 2–3 个部位", "问「宝宝的鼻子/耳朵/小手在哪里」时能正确指出来")
        add13To24(DevDimension.COGNITIVE_SELF, "cs_2", "用勺舀食或学用敞口杯", "吃饭时能扶住小勺尝试往嘴里送，并练习双手端杯喝水")
        add13To24(DevDimension.COGNITIVE_SELF, "cs_3", "套杯大小嵌套或配对盖子", "能把小杯子放进大杯子里，或尝试把瓶盖放回瓶口")
        // ── 25～36 月 ──
        fun add25To36(dim: DevDimension, key: String, title: String, detail: String) {
            add(AssessmentQuestion("q_25_36_$key", AgeBand.M25_36, dim, title, detail))
        }
        // Last band built here; any AgeBand value not given questions in this builder gets an
        // empty list from questionsFor, and evaluate then scores every dimension 0.
        add25To36(DevDimension.GROSS_MOTOR, "gm_1", "双脚同时离地向前跳", "在平坦防滑垫上能双脚并拢屈膝起跳并平稳落地")
        add25To36(DevDimension.GROSS_MOTOR, "gm_2", "沿地面直线或窄贴纸行走", "地上贴一条宽胶带，能看着线一步步走过去不频繁踩偏")
        add25To36(DevDimension.GROSS_MOTOR, "gm_3", "双手向前抛接软球", "距家长 1 米站立，能把中等大小的软球双手向前抛出")
        add25To36(DevDimension.FINE_MOTOR, "fm_1", "用粗绳串起 3–4 颗大木珠", "双手配合一手拿大孔木珠、一手捏绳头穿过拉出")
        add25To36(DevDimension.FINE_MOTOR, "fm_2", "拧开或旋紧塑料大瓶盖", "能用指腹转动拧开宽口塑料瓶盖并重新对准旋上")
        add25To36(DevDimension.FINE_MOTOR, "fm_3", "模仿画竖线或大圆圈", "观察大人画一竖或闭合大圆圈后，能用蜡笔大致模仿出形状")
        add25To36(DevDimension.LANGUAGE_SOCIAL, "ls_1", "说出 3–4 个词的完整短句", "能说「我要喝牛奶」「妈妈抱小熊」「去公园玩」等简单主谓宾句子")
        add25To36(DevDimension.LANGUAGE_SOCIAL, "ls_2", "提问「这是什么」并接话", "阅读绘本时会主动发问「这是什么」，并能复述故事里的短语")
        add25To36(DevDimension.LANGUAGE_SOCIAL, "ls_3", "与同伴轮流玩玩具或分享", "在大人提醒「轮流来」时，愿意等一下或把小汽车递给小伙伴")
        add25To36(DevDimension.COGNITIVE_SELF, "cs_1", "按颜色或形状分拣物品", "能把红黄蓝三色积木分别放进对应颜色的小篮子里")
        add25To36(DevDimension.COGNITIVE_SELF, "cs_2", "配合洗手擦手与穿脱松紧裤", "在提醒下会主动卷袖洗手擦干，并能自己拉下/拉上松紧裤腰")
        add25To36(DevDimension.COGNITIVE_SELF, "cs_3", "理解「大小/长短/1和2」概念", "能挑出「大的苹果」，并在数积木时指着说出「1 个、2 个」")
    }

    /**
     * Game ids follow g_<band>_<n>, and gameById looks games up by that id. The order in which
     * games are added within a band is the tie-break order for recommendations in evaluate.
     */
    private fun buildGames(): List<PlayGameItem> = buildList {
        fun addGame(
            id: String,
            band: AgeBand,
            dim: DevDimension,
            title: String,
            minutes: Int,
            mats: List<String>,
            steps: List<String>
        ) {
            // PlayGameItem is built by position: id, band, dimension, title, minutes, materials,
            // then steps.
            add(PlayGameItem(id, band, dim, title, minutes, mats, steps))
        }
        // —— 0～6 月 ——
        addGame("g_0_6_1", AgeBand.M0_6, DevDimension.GROSS_MOTOR, "小乌龟抬头望高高", 5,
            mats = listOf("卷成圆筒的毛巾", "色彩鲜艳的摇铃"),
            steps = listOf("把毛巾卷垫在宝宝腋下做俯卧支撑，让双肘自然落地。", "在前方 25cm 高度轻摇铃铛，由低到高慢慢移动吸引抬头。", "每次抬头坚持 30–60 秒即仰卧抱起抚背休息，每天分段练 3 次。"))
        addGame("g_0_6_2", AgeBand.M0_6, DevDimension.GROSS_MOTOR, "滚一滚翻身探险", 8,
            mats = listOf("爬行垫", "会发声的软布球"),
            steps = listOf("让宝宝平躺垫上，把软布球放到其身体一侧 30cm 处并轻按出声。", "轻扶宝宝外侧小腿顺势跨过对侧，引导躯干跟着转成侧卧。", "停顿 3 秒鼓励宝宝自己蹬腿完成翻身，成功后笑着轻拍夸奖。"))
        addGame("g_0_6_3", AgeBand.M0_6, DevDimension.FINE_MOTOR, "丝巾抓抓乐", 6,
            mats = listOf("透气棉纱巾", "硅胶牙胶"),
            steps = listOf("把柔软纱巾揉成蓬松一团，轻轻触碰宝宝手背激发张掌反射。", "等手指打开后把纱巾一角塞进掌心，轻拉一点制造轻微阻力。", "换另一只手练习抓握硅胶牙胶，帮助双手感知不同材质。"))
        addGame("g_0_6_4", AgeBand.M0_6, DevDimension.LANGUAGE_SOCIAL, "面对面回声唱歌", 6,
            mats = listOf("无道具（家长声音与表情）"),
            steps = listOf("抱起宝宝保持 25cm 面对面距离，等眼神对焦后微笑打招呼。", "用慢速高音调复述宝宝刚发出的「啊、咕」音节，并停顿 3 秒。", "等宝宝再次发声接话后再继续对话，建立最初的「轮流交流」节奏。"))
        addGame("g_0_6_5", AgeBand.M0_6, DevDimension.COGNITIVE_SELF, "黑白红慢追视剧场", 5,
            mats = listOf("红色小球或黑白卡", "小手电或台灯柔光"),
            steps = listOf("在安静光线下将红球置于宝宝正上方 25cm，确认视线聚焦。", "以每秒约 5cm 的速度水平向左、向右缓慢画半弧移动。", "观察眼球是否平稳跟随，不频繁眨眼躲避后即可结束休息。"))
        addGame("g_0_6_6", AgeBand.M0_6, DevDimension.COGNITIVE_SELF, "脚丫小铃铛", 7,
            mats = listOf("棉袜一双", "可系在袜口的小布铃"),
            steps = listOf("把轻软小布铃缝或稳妥系在袜子脚背外侧（确保不会脱落误入口）。", "仰卧时轻抬宝宝脚踝踢响铃铛，吸引其注意腿部动作与声音关系。", "松手让宝宝自己蹬腿探索，每次踢响后给予微笑与语言肯定。"))
        // —— 7～12 月 ——
        addGame("g_7_12_1", AgeBand.M7_12, DevDimension.GROSS_MOTOR, "隧道爬爬寻宝", 10,
            mats = listOf("抱枕 2–3 个", "宝宝最喜欢的发声小车"),
            steps = listOf("在爬行垫上用抱枕摆出低矮障碍或拱形门洞。", "把发声小车推过门洞放到前方 80cm，拍拍垫子呼唤宝宝来拿。", "宝宝每爬过一个小坡就鼓掌喝彩，逐步拉长爬行距离。"))
        addGame("g_7_12_2", AgeBand.M7_12, DevDimension.GROSS_MOTOR, "沙发沿巡航取物", 10,
            mats = listOf("稳固矮沙发", "软积木 3 块"),
            steps = listOf("清理沙发旁地面，把 3 块软积木每隔 30cm 摆在沙发座面上。", "扶宝宝站在沙发左端，指着右侧积木引导手扶着横向挪步。", "鼓励蹲下休息或伸手抓起积木，全程在身后保护腰髋。"))
        addGame("g_7_12_3", AgeBand.M7_12, DevDimension.FINE_MOTOR, "小碗捏溶豆挑战", 8,
            mats = listOf("防摔浅盘", "婴儿溶豆或熟胡萝卜小粒"),
            steps = listOf("在餐椅浅盘内只放 3–4 颗小颗粒食物，避免一次抓一把。", "家长先用拇指和食指捏起一颗做慢动作示范给宝宝看。", "等待宝宝自主尝试二指对捏抓取，成人全程看护防呛咳。"))
        addGame("g_7_12_4", AgeBand.M7_12, DevDimension.FINE_MOTOR, "盒子里掏出小惊喜", 8,
            mats = listOf("干净空抽纸盒", "5 条彩色棉手帕"),
            steps = listOf("把彩色棉手帕一条条首尾相接塞进空抽纸盒，留一角露在盒口。", "引导宝宝用食指和拇指捏住布角用力往上抽出来。", "抽完后一起把布塞回盒子，训练手指力量与因果理解。"))
        addGame("g_7_12_5", AgeBand.M7_12, DevDimension.LANGUAGE_SOCIAL, "躲猫猫节奏对话", 7,
            mats = listOf("透光纱巾一条"),
            steps = listOf("把纱巾轻轻盖在自己脸上，问「妈妈去哪儿啦？」。", "停顿 2 秒拉下纱巾微笑大喊「喵！在这里！」，观察宝宝笑声。", "把纱巾盖到宝宝头顶一角，鼓励他自己伸手扯下并配合欢呼。"))
        addGame("g_7_12_6", AgeBand.M7_12, DevDimension.COGNITIVE_SELF, "杯底藏珠找一找", 8,
            mats = listOf("2 个不透明塑料杯", "大号摇铃"),
            steps = listOf("让宝宝注视着，把摇铃放进其中一只倒扣的塑料杯下面。", "暂停 3 秒鼓励宝宝自己伸手掀开扣着的杯子找出来。", "熟练后加到两个杯子并轻声问「铃铛躲在哪个杯子里呀？」。"))
        // —— 13～24 月 ——
        addGame("g_13_24_1", AgeBand.M13_24, DevDimension.GROSS_MOTOR, "踢球运货大闯关", 12,
            mats = listOf("软海绵球", "空纸箱或门框球门"),
            steps = listOf("在客厅空地摆一个空纸箱作球门，家长先做一次轻踢球示范。", "牵着或陪伴宝宝走近球旁，鼓励抬起一只脚把球踢向纸箱。", "每次球进箱或滚远，让宝宝小跑捡回来再玩下一轮。"))
        addGame("g_13_24_2", AgeBand.M13_24, DevDimension.FINE_MOTOR, "彩虹积木叠高塔", 10,
            mats = listOf("4–6 块大木质/硅胶积木"),
            steps = listOf("坐在垫上把 4 块积木铺开，家长先稳稳叠起前两块。", "把第三块递给宝宝，提示「慢慢放上去，别推倒哦」。", "叠到 3–4 块后，由宝宝亲手推倒听「哗啦」声，开心再来一次。"))
        addGame("g_13_24_3", AgeBand.M13_24, DevDimension.FINE_MOTOR, "大纸箱自由涂鸦墙", 12,
            mats = listOf("废旧大纸箱铺平", "可水洗粗蜡笔 3 支"),
            steps = listOf("把拆开的纸箱铺在地面或贴在矮墙面，递给宝宝一支粗蜡笔。", "家长先画一个大太阳或波浪线，嘴里配音「嘀嘀嘀—刷刷刷」。", "鼓励宝宝随意点画涂色，结束后一起收好蜡笔并擦擦小手。"))
        addGame("g_13_24_4", AgeBand.M13_24, DevDimension.LANGUAGE_SOCIAL, "点读动物声音绘本", 10,
            mats = listOf("硬纸板动物绘本 1 本"),
            steps = listOf("抱宝宝共读同一页大动物插画，用手指点着小猫说「小猫喵喵」。", "换下一页时故意停顿，指着画面问「汪汪是谁呀？」。", "只要宝宝发出拟声词或伸手去指，立刻热情重复完整词句回应。"))
        addGame("g_13_24_5", AgeBand.M13_24, DevDimension.LANGUAGE_SOCIAL, "给小熊宝宝喂饭", 10,
            mats = listOf("毛绒小熊", "宝宝塑料小勺和空小碗"),
            steps = listOf("抱出小熊坐好，告诉宝宝「小熊肚子饿啦，我们一起喂它」。", "示范用小勺在空碗里舀一下，递到小熊嘴边发出「啊呜」声。", "把小勺交给宝宝独立喂小熊，引导说「吃、喝水、拍拍」。"))
        addGame("g_13_24_6", AgeBand.M13_24, DevDimension.COGNITIVE_SELF, "套杯大小排排队", 10,
            mats = listOf("3–4 个不同大小的塑料碗或套杯"),
            steps = listOf("把大小不同的碗全摊在面前，先拿最大和最小的两个对比给宝宝看。", "示范「小的放进大的里面刚刚好」，再把中号杯拿出来试错。", "让宝宝自己反复拆开又套进去，感受大小顺序与空间容纳。"))
        // —— 25～36 月 ——
        addGame("g_25_36_1", AgeBand.M25_36, DevDimension.GROSS_MOTOR, "小青蛙跳荷叶", 12,
            mats = listOf("A4 彩纸 4 张或小地垫"),
            steps = listOf("把 4 张小地垫间隔 25cm 摆在防滑地板上当作「小荷叶」。", "家长示范双脚并拢屈膝起跳，从第一片荷叶跳到第二片。", "让宝宝化身小青蛙一格格往前跳，比一比落地稳不稳。"))
        addGame("g_25_36_2", AgeBand.M25_36, DevDimension.GROSS_MOTOR, "胶带独木桥平衡走", 10,
            mats = listOf("宽纸胶带 1 卷"),
            steps = listOf("在客厅地面粘一条长约 2 米的直线（熟练后可粘弯线）。", "告诉宝宝「脚踩在线上不能掉进小河里」，张开双臂保持平衡。", "让宝宝脚尖接脚跟往前走过独木桥，走到终点击掌庆祝。"))
        addGame("g_25_36_3", AgeBand.M25_36, DevDimension.FINE_MOTOR, "意大利面串彩色珠", 12,
            mats = listOf("粗鞋带或硬吸管", "大孔木珠或环形麦片"),
            steps = listOf("在粗绳一端打结防滑落，示范一手拿大孔木珠、一手捏绳头穿过。", "鼓励宝宝自己串起 3–5 颗，可以按「红—黄—红」交替选色。", "串好后系成小手环，戴在手上展示成果，锻炼双侧手眼协调。"))
        addGame("g_25_36_4", AgeBand.M25_36, DevDimension.LANGUAGE_SOCIAL, "故事接龙小剧场", 12,
            mats = listOf("生活场景绘本 1 本或 2 个玩偶"),
            steps = listOf("用玩偶演一个日常小片段，比如「小兔早起要找鞋子」。", "讲到关键处故意卡住问：「接下来小兔应该怎么办呀？」。", "鼓励宝宝用 3–4 个词以上的完整短句续编剧情，成人顺势接演。"))
        addGame("g_25_36_5", AgeBand.M25_36, DevDimension.COGNITIVE_SELF, "彩虹水果分篮子", 10,
            mats = listOf("3 个小收纳盒", "红黄蓝积木或彩色夹子若干"),
            steps = listOf("在 3 个盒子里各先放一块红、黄、蓝积木做颜色标记。", "把混合的彩色积木倒出来，请宝宝当「分拣小管家」放回对应盒子。", "分拣完成后一起指着数一数「红色有 1、2、3 块」，巩固分类与数感。"))
        // Last entry added for this band, so among COGNITIVE_SELF games in this band it comes
        // after g_25_36_5 when recommendations are ordered.
        addGame("g_25_36_6", AgeBand.M25_36, DevDimension.COGNITIVE_SELF, "小手自己穿袜穿鞋", 10,
            mats = listOf("宽松棉袜", "魔术贴软底学步鞋"),
            steps = listOf("坐在矮凳上把袜口撑大一些，先套住宝宝脚尖部分。", "引导宝宝用两手大拇指勾住袜筒两侧，自己往上提过脚后跟。", "穿好袜子后撕开魔术贴穿鞋贴好，最后鼓励「今天真能干，自己穿好啦」。"))
    }
}
