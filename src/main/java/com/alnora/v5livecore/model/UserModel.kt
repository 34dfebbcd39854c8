/*
 * Holds one room participant's profile, role, permissions and reward totals as a Serializable
 * value whose identity is its id alone. Fields are mutable and are set after construction. copyAll
 * builds a fresh instance with a chosen subset of fields, updateRewards overwrites the three
 * reward counters, and the role getters classify the user. Fields marked @Transient are skipped by
 * Java serialization, so a deserialized copy has them false or zero.
 */
package com.alnora.v5livecore.model

import com.alnora.v5livecore.context.EndType
import com.alnora.v5livecore.context.RewardType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.ws.response.Reward
import java.io.Serializable

/**
 * Only id is in the primary constructor, so the generated copy() carries id alone; use copyAll to
 * keep the other fields.
 */
data class UserModel(var id: String) : Serializable {

    var roomID: String = ""

    var name: String = ""

    var avatar: String = ""

    var role: UserRole = UserRole.STUDENT

    /**
     * Fixed to ANDROID and read-only, so every instance reports it.
     */
    val endType: EndType = EndType.ANDROID

    var group = 0

    var hasAudioPermission = false

    var hasVideoPermission = false

    var status = 0

    @Transient
    var active = false

    @Transient
    var self = false

    @Transient
    var isLecturer: Boolean = false

    var streams: List<StreamInfo>? = null

    // 收到奖励的点赞数量
    @Transient
    var rewardLikeCount: Int = 0

    // 收到奖励的鲜花数量
    @Transient
    var rewardFlowerCount: Int = 0

    // 收到奖励的奖章数量
    @Transient
    var rewardMedalCount: Int = 0

    constructor(id: String, name: String, avatar: String, role: UserRole) : this(id) {
        this.name = name
        this.avatar = avatar
        this.role = role
    }

    /**
     * roomID, streams, the transient flags and the reward counts are not passed on and start at
     * their defaults in the new instance.
     */
    fun copyAll(
        id: String = this.id,
        name: String = this.name,
        avatar: String = this.avatar,
        role: UserRole = this.role,
        group: Int = this.group,
        status: Int = this.status,
        hasVideoPermission: Boolean = this.hasVideoPermission,
        hasAudioPermission: Boolean = this.hasAudioPermission
    ): UserModel = UserModel(
        id = id,
        name = name,
        avatar = avatar,
        role = role
    ).apply {
        this.group = group
        this.status = status
        this.hasVideoPermission = hasVideoPermission
        this.hasAudioPermission = hasAudioPermission
    }

    /** Takes the reward totals the room gives for this user (business data "rewards", a giveReward broadcast). */
    fun updateRewards(rewards: List<Reward>) = rewards.forEach {
        // Each entry replaces its counter rather than adding to it. With repeated types the last
        // entry wins, and types missing from the list keep their earlier count.
        when (it.type) {
            RewardType.FLOWER -> rewardFlowerCount = it.count
            RewardType.LIKE -> rewardLikeCount = it.count
            RewardType.MEDAL -> rewardMedalCount = it.count
        }
    }

    val isTeacherOrAssistant: Boolean
        get() = role == UserRole.TEACHER || role == UserRole.ASSISTANT

    val isTeacher: Boolean get() = role == UserRole.TEACHER

    val isAssistant: Boolean get() = role == UserRole.ASSISTANT

    /**
     * Any role other than TEACHER or ASSISTANT counts as a student here.
     */
    @Deprecated(message = "尽量不用此方法，用 !isTeacherOrAssistant() 代替，兼容后续角色的扩展")
    fun isStudent(): Boolean = !isTeacherOrAssistant

    override fun toString(): String {
        // Leaves out avatar, permissions, isLecturer and the reward counts.
        return "UserModel(id='$id', roomID='$roomID', name='$name', role=$role, endType=$endType, group=$group, status=$status, active=$active, self=$self, streams=$streams)"
    }

    /**
     * Two instances with the same id but a different name, role or counts are equal, and hashCode
     * agrees, so they collapse in sets and map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserModel) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode() = id.hashCode()
}
